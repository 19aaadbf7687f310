/*
 * Mutable, parcelable holder for one combination holding: its dates, two string status flags,
 * batch and account identifiers, and a list of per-fund HOLDLISTBean rows. Values arrive through
 * the public setters after the no-argument constructor. writeToParcel and the Parcel constructor
 * move the whole object, list included, between components. The list is parceled by delegating to
 * the nested bean's own CREATOR and writeToParcel, so both classes must keep their write and read
 * orders matched. canPurchase and canRedeem turn the two status strings into booleans.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyCombination implements Parcelable {

    private String INCOME_DATE;
    private String CAN_SHENGOU_STATUS;
    private String CAN_SHUHUI_STATUS;
    private String INVEST_BATCH_NO;
    private String TRANSACTION_ACCOUNT_ID;
    private String BRANCH_CODE;
    private List<HOLDLISTBean> HOLD_LIST;

    public String getINVEST_BATCH_NO() {
        return INVEST_BATCH_NO;
    }

    public void setINVEST_BATCH_NO(String INVEST_BATCH_NO) {
        this.INVEST_BATCH_NO = INVEST_BATCH_NO;
    }

    public String getTRANSACTION_ACCOUNT_ID() {
        return TRANSACTION_ACCOUNT_ID;
    }

    public void setTRANSACTION_ACCOUNT_ID(String TRANSACTION_ACCOUNT_ID) {
        this.TRANSACTION_ACCOUNT_ID = TRANSACTION_ACCOUNT_ID;
    }

    public String getBRANCH_CODE() {
        return BRANCH_CODE;
    }

    public void setBRANCH_CODE(String BRANCH_CODE) {
        this.BRANCH_CODE = BRANCH_CODE;
    }

    public String getINCOME_DATE() {
        return INCOME_DATE;
    }

    public void setINCOME_DATE(String INCOME_DATE) {
        this.INCOME_DATE = INCOME_DATE;
    }

    public String getCAN_SHENGOU_STATUS() {
        return CAN_SHENGOU_STATUS;
    }

    public void setCAN_SHENGOU_STATUS(String CAN_SHENGOU_STATUS) {
        this.CAN_SHENGOU_STATUS = CAN_SHENGOU_STATUS;
    }

    public String getCAN_SHUHUI_STATUS() {
        return CAN_SHUHUI_STATUS;
    }

    public void setCAN_SHUHUI_STATUS(String CAN_SHUHUI_STATUS) {
        this.CAN_SHUHUI_STATUS = CAN_SHUHUI_STATUS;
    }

    public List<HOLDLISTBean> getHOLD_LIST() {
        return HOLD_LIST;
    }

    public void setHOLD_LIST(List<HOLDLISTBean> HOLD_LIST) {
        this.HOLD_LIST = HOLD_LIST;
    }

    /**
     * The writes must match the reads in the Parcel constructor: six strings, then the typed list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.INCOME_DATE);
        dest.writeString(this.CAN_SHENGOU_STATUS);
        dest.writeString(this.CAN_SHUHUI_STATUS);
        dest.writeString(this.INVEST_BATCH_NO);
        dest.writeString(this.TRANSACTION_ACCOUNT_ID);
        dest.writeString(this.BRANCH_CODE);
        // writeTypedList records the size and then each bean's own writeToParcel output; a null
        // list is written as a marker that reads back as null.
        dest.writeTypedList(this.HOLD_LIST);
    }

    public MyCombination() {
    }

    /**
     * HOLD_LIST is rebuilt as a new ArrayList of new beans made by HOLDLISTBean.CREATOR, so it
     * matches the original by content but shares no objects with it.
     */
    protected MyCombination(Parcel in) {
        this.INCOME_DATE = in.readString();
        this.CAN_SHENGOU_STATUS = in.readString();
        this.CAN_SHUHUI_STATUS = in.readString();
        this.INVEST_BATCH_NO = in.readString();
        this.TRANSACTION_ACCOUNT_ID = in.readString();
        this.BRANCH_CODE = in.readString();
        this.HOLD_LIST = in.createTypedArrayList(HOLDLISTBean.CREATOR);
    }

    /**
     * Android finds this field by name to rebuild a MyCombination; createFromParcel hands the
     * Parcel to the protected constructor above.
     */
    public static final Parcelable.Creator<MyCombination> CREATOR = new Parcelable.Creator<MyCombination>() {
        @Override
        public MyCombination createFromParcel(Parcel source) {
            return new MyCombination(source);
        }

        @Override
        public MyCombination[] newArray(int size) {
            return new MyCombination[size];
        }
    };

    /**
     * True only when CAN_SHENGOU_STATUS is exactly the string "1"; "0", " 1" or "01" give false.
     * The field must be set first, since calling equals on a null field throws
     * NullPointerException.
     */
    public boolean canPurchase() {
        return CAN_SHENGOU_STATUS.equals("1");
    }

    /**
     * Same rule for CAN_SHUHUI_STATUS: only "1" yields true, and the field must be non-null.
     */
    public boolean canRedeem() {
        return CAN_SHUHUI_STATUS.equals("1");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One fund row inside HOLD_LIST; its five numbers are doubles written with writeDouble, so
     * they keep their exact values across a Parcel.
     */
    public static class HOLDLISTBean implements Parcelable {

        private String FUND_CODE;
        private String FUND_NAME;
        private double FUND_NAV;
        private double ADD_INCOME;
        private double AVAILABLE_VOL;
        private double FUND_MONEY;
        private double YEST_INCOME;
        private String NAV_DATE;
        private String INCOME_DATE;

        public String getFUND_CODE() {
            return FUND_CODE;
        }

        public void setFUND_CODE(String FUND_CODE) {
            this.FUND_CODE = FUND_CODE;
        }

        public String getFUND_NAME() {
            return FUND_NAME;
        }

        public void setFUND_NAME(String FUND_NAME) {
            this.FUND_NAME = FUND_NAME;
        }

        public double getFUND_NAV() {
            return FUND_NAV;
        }

        public double getYEST_INCOME() {
            return YEST_INCOME;
        }

        public void setYEST_INCOME(double YEST_INCOME) {
            this.YEST_INCOME = YEST_INCOME;
        }

        public void setFUND_NAV(double FUND_NAV) {
            this.FUND_NAV = FUND_NAV;
        }

        public double getADD_INCOME() {
            return ADD_INCOME;
        }

        public void setADD_INCOME(double ADD_INCOME) {
            this.ADD_INCOME = ADD_INCOME;
        }

        public double getAVAILABLE_VOL() {
            return AVAILABLE_VOL;
        }

        public void setAVAILABLE_VOL(double AVAILABLE_VOL) {
            this.AVAILABLE_VOL = AVAILABLE_VOL;
        }

        public double getFUND_MONEY() {
            return FUND_MONEY;
        }

        public void setFUND_MONEY(double FUND_MONEY) {
            this.FUND_MONEY = FUND_MONEY;
        }

        public String getNAV_DATE() {
            return NAV_DATE;
        }

        public void setNAV_DATE(String NAV_DATE) {
            this.NAV_DATE = NAV_DATE;
        }

        public String getINCOME_DATE() {
            return INCOME_DATE;
        }

        public void setINCOME_DATE(String INCOME_DATE) {
            this.INCOME_DATE = INCOME_DATE;
        }

        public HOLDLISTBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two strings, five doubles, two strings; the Parcel constructor below reads the same nine
         * values in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.FUND_CODE);
            dest.writeString(this.FUND_NAME);
            dest.writeDouble(this.FUND_NAV);
            dest.writeDouble(this.ADD_INCOME);
            dest.writeDouble(this.AVAILABLE_VOL);
            dest.writeDouble(this.FUND_MONEY);
            dest.writeDouble(this.YEST_INCOME);
            dest.writeString(this.NAV_DATE);
            dest.writeString(this.INCOME_DATE);
        }

        /**
         * Must mirror writeToParcel above; swapping two double reads would silently exchange those
         * values, because a Parcel stores no names.
         */
        protected HOLDLISTBean(Parcel in) {
            this.FUND_CODE = in.readString();
            this.FUND_NAME = in.readString();
            this.FUND_NAV = in.readDouble();
            this.ADD_INCOME = in.readDouble();
            this.AVAILABLE_VOL = in.readDouble();
            this.FUND_MONEY = in.readDouble();
            this.YEST_INCOME = in.readDouble();
            this.NAV_DATE = in.readString();
            this.INCOME_DATE = in.readString();
        }

        /**
         * Referenced by the outer class's Parcel constructor as well as by Android, so renaming or
         * removing it breaks reading HOLD_LIST.
         */
        public static final Creator<HOLDLISTBean> CREATOR = new Creator<HOLDLISTBean>() {
            @Override
            public HOLDLISTBean createFromParcel(Parcel source) {
                return new HOLDLISTBean(source);
            }

            @Override
            public HOLDLISTBean[] newArray(int size) {
                return new HOLDLISTBean[size];
            }
        };
    }
}
