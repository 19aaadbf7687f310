/*
 * Carries a set of amount and income figures plus a list of ASSETINFOLISTBean entries, and lets
 * both travel between Android components inside a Parcel. Instances come either from the nested
 * Builder, which copies its values into a private constructor, or from CREATOR, which rebuilds
 * them from a Parcel. There are no setters, so the numbers are fixed once built, though the asset
 * list is held by reference and can still change. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and the nested bean follows that same pattern.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FundMyTillData implements Parcelable {

    private double AVAILABLE_AMOUNT;
    private double FREEZE_AMOUNT;
    private double TOTAL_AMOUNT;
    private double YESTODAY_INCOME;
    private double INCOME;
    private double TOTAL_INCOME;
    private ArrayList<ASSETINFOLISTBean> ASSET_INFO_LIST;

    public double getAVAILABLE_AMOUNT() {
        return AVAILABLE_AMOUNT;
    }

    public double getFREEZE_AMOUNT() {
        return FREEZE_AMOUNT;
    }

    public double getTOTAL_AMOUNT() {
        return TOTAL_AMOUNT;
    }

    public double getYESTODAY_INCOME() {
        return YESTODAY_INCOME;
    }

    public double getINCOME() {
        return INCOME;
    }

    public double getTOTAL_INCOME() {
        return TOTAL_INCOME;
    }

    /**
     * Derived, not stored: subtracts FREEZE_AMOUNT from TOTAL_AMOUNT, e.g. a total of 1000.0 with
     * 200.0 frozen gives 800.0. It never reads AVAILABLE_AMOUNT, so it can differ from that field,
     * and because both operands are doubles the result can carry floating-point rounding.
     */
    public double getShowAmount() {
        return TOTAL_AMOUNT - FREEZE_AMOUNT;
    }



    /**
     * Returns the stored list itself, or null when none was given to the Builder or the Parcel
     * held a null list.
     */
    public ArrayList<ASSETINFOLISTBean> getASSET_INFO_LIST() {
        return ASSET_INFO_LIST;
    }

    @Override
    public String toString() {
        return "FundMyTillData{" +
                "AVAILABLE_AMOUNT=" + AVAILABLE_AMOUNT +
                ", FREEZE_AMOUNT=" + FREEZE_AMOUNT +
                ", TOTAL_AMOUNT=" + TOTAL_AMOUNT +
                ", YESTODAY_INCOME=" + YESTODAY_INCOME +
                ", INCOME=" + INCOME +
                ", TOTAL_INCOME=" + TOTAL_INCOME +
                ", ASSET_INFO_LIST=" + ASSET_INFO_LIST +
                '}';
    }

    /**
     * One entry of the asset list, built through its own Builder or restored from a Parcel; like
     * the outer class it has no setters.
     */
    public static class ASSETINFOLISTBean implements Parcelable {

        private String TRANSACTION_ACCOUNT_ID;
        private double CARD_AVAILABLE;
        private String BRANCH_CODE;
        private String BANK_CARD_NO;
        private String SHARE_TYPE;
        private String BANK_NAME;

        public String getTRANSACTION_ACCOUNT_ID() {
            return TRANSACTION_ACCOUNT_ID;
        }

        public double getCARD_AVAILABLE() {
            return CARD_AVAILABLE;
        }

        public String getBRANCH_CODE() {
            return BRANCH_CODE;
        }

        public String getBANK_CARD_NO() {
            return BANK_CARD_NO;
        }

        public String getSHARE_TYPE() {
            return SHARE_TYPE;
        }

        public String getBANK_NAME() {
            return BANK_NAME;
        }

        @Override
        public String toString() {
            return "ASSETINFOLISTBean{" +
                    "TRANSACTION_ACCOUNT_ID='" + TRANSACTION_ACCOUNT_ID + '\'' +
                    ", CARD_AVAILABLE=" + CARD_AVAILABLE +
                    ", BRANCH_CODE='" + BRANCH_CODE + '\'' +
                    ", BANK_CARD_NO='" + BANK_CARD_NO + '\'' +
                    ", SHARE_TYPE='" + SHARE_TYPE + '\'' +
                    ", BANK_NAME='" + BANK_NAME + '\'' +
                    '}';
        }

        /**
         * Private, so the Builder is the only way to create an entry in code; any value the
         * Builder never set stays null, or 0.0 for CARD_AVAILABLE.
         */
        private ASSETINFOLISTBean(Builder builder) {
            TRANSACTION_ACCOUNT_ID = builder.mTRANSACTION_ACCOUNT_ID;
            CARD_AVAILABLE = builder.mCARD_AVAILABLE;
            BRANCH_CODE = builder.mBRANCH_CODE;
            BANK_CARD_NO = builder.mBANK_CARD_NO;
            SHARE_TYPE = builder.mSHARE_TYPE;
            BANK_NAME = builder.mBANK_NAME;
        }

        /**
         * Each method stores one value and returns this so calls can be chained; calling one twice
         * keeps the last value, and each build() call creates a new entry from the current values.
         */
        public static final class Builder {
            private String mTRANSACTION_ACCOUNT_ID;
            private double mCARD_AVAILABLE;
            private String mBRANCH_CODE;
            private String mBANK_CARD_NO;
            private String mSHARE_TYPE;
            private String mBANK_NAME;

            public Builder() {
            }

            public Builder mTRANSACTION_ACCOUNT_ID(String mTRANSACTION_ACCOUNT_ID) {
                this.mTRANSACTION_ACCOUNT_ID = mTRANSACTION_ACCOUNT_ID;
                return this;
            }

            public Builder mCARD_AVAILABLE(double mCARD_AVAILABLE) {
                this.mCARD_AVAILABLE = mCARD_AVAILABLE;
                return this;
            }

            public Builder mBRANCH_CODE(String mBRANCH_CODE) {
                this.mBRANCH_CODE = mBRANCH_CODE;
                return this;
            }

            public Builder mBANK_CARD_NO(String mBANK_CARD_NO) {
                this.mBANK_CARD_NO = mBANK_CARD_NO;
                return this;
            }

            public Builder mSHARE_TYPE(String mSHARE_TYPE) {
                this.mSHARE_TYPE = mSHARE_TYPE;
                return this;
            }

            public Builder mBANK_NAME(String mBANK_NAME) {
                this.mBANK_NAME = mBANK_NAME;
                return this;
            }

            public ASSETINFOLISTBean build() {
                return new ASSETINFOLISTBean(this);
            }
        }


        /**
         * Returns 0 because neither class writes file descriptors into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes one String, one double, then four Strings; the Parcel constructor below reads
         * them back in exactly this order, so a field added, removed or moved must change in both
         * places or every later value is read from the wrong position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.TRANSACTION_ACCOUNT_ID);
            dest.writeDouble(this.CARD_AVAILABLE);
            dest.writeString(this.BRANCH_CODE);
            dest.writeString(this.BANK_CARD_NO);
            dest.writeString(this.SHARE_TYPE);
            dest.writeString(this.BANK_NAME);
        }

        protected ASSETINFOLISTBean(Parcel in) {
            this.TRANSACTION_ACCOUNT_ID = in.readString();
            this.CARD_AVAILABLE = in.readDouble();
            this.BRANCH_CODE = in.readString();
            this.BANK_CARD_NO = in.readString();
            this.SHARE_TYPE = in.readString();
            this.BANK_NAME = in.readString();
        }

        /**
         * Required for typed lists: the outer class passes it to createTypedArrayList, which calls
         * createFromParcel once per element.
         */
        public static final Creator<ASSETINFOLISTBean> CREATOR = new Creator<ASSETINFOLISTBean>() {
            @Override
            public ASSETINFOLISTBean createFromParcel(Parcel source) {
                return new ASSETINFOLISTBean(source);
            }

            @Override
            public ASSETINFOLISTBean[] newArray(int size) {
                return new ASSETINFOLISTBean[size];
            }
        };
    }

    /**
     * Copies each Builder value; the asset list reference is taken as is, so the built object and
     * the Builder share one list.
     */
    private FundMyTillData(Builder builder) {
        AVAILABLE_AMOUNT = builder.mAVAILABLE_AMOUNT;
        FREEZE_AMOUNT = builder.mFREEZE_AMOUNT;
        TOTAL_AMOUNT = builder.mTOTAL_AMOUNT;
        YESTODAY_INCOME = builder.mYESTODAY_INCOME;
        INCOME = builder.mINCOME;
        TOTAL_INCOME = builder.mTOTAL_INCOME;
        ASSET_INFO_LIST = builder.mASSET_INFO_LIST;
    }

    public static final class Builder {
        private double mAVAILABLE_AMOUNT;
        private double mFREEZE_AMOUNT;
        private double mTOTAL_AMOUNT;
        private double mYESTODAY_INCOME;
        private double mINCOME;
        private double mTOTAL_INCOME;
        private ArrayList<ASSETINFOLISTBean> mASSET_INFO_LIST;

        public Builder() {
        }

        public Builder mAVAILABLE_AMOUNT(double mAVAILABLE_AMOUNT) {
            this.mAVAILABLE_AMOUNT = mAVAILABLE_AMOUNT;
            return this;
        }

        public Builder mFREEZE_AMOUNT(double mFREEZE_AMOUNT) {
            this.mFREEZE_AMOUNT = mFREEZE_AMOUNT;
            return this;
        }

        public Builder mTOTAL_AMOUNT(double mTOTAL_AMOUNT) {
            this.mTOTAL_AMOUNT = mTOTAL_AMOUNT;
            return this;
        }

        public Builder mYESTODAY_INCOME(double mYESTODAY_INCOME) {
            this.mYESTODAY_INCOME = mYESTODAY_INCOME;
            return this;
        }

        public Builder mINCOME(double mINCOME) {
            this.mINCOME = mINCOME;
            return this;
        }

        public Builder mTOTAL_INCOME(double mTOTAL_INCOME) {
            this.mTOTAL_INCOME = mTOTAL_INCOME;
            return this;
        }

        /**
         * Keeps the caller's list without copying, so changes the caller makes to it afterwards,
         * even after build(), appear in the built object.
         */
        public Builder mASSET_INFO_LIST(ArrayList<ASSETINFOLISTBean> mASSET_INFO_LIST) {
            this.mASSET_INFO_LIST = mASSET_INFO_LIST;
            return this;
        }

        public FundMyTillData build() {
            return new FundMyTillData(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.AVAILABLE_AMOUNT);
        dest.writeDouble(this.FREEZE_AMOUNT);
        dest.writeDouble(this.TOTAL_AMOUNT);
        dest.writeDouble(this.YESTODAY_INCOME);
        dest.writeDouble(this.INCOME);
        dest.writeDouble(this.TOTAL_INCOME);
        // A null list is written as a marker that createTypedArrayList reads back as null, so null
        // survives the round trip instead of becoming an empty list.
        dest.writeTypedList(this.ASSET_INFO_LIST);
    }

    protected FundMyTillData(Parcel in) {
        this.AVAILABLE_AMOUNT = in.readDouble();
        this.FREEZE_AMOUNT = in.readDouble();
        this.TOTAL_AMOUNT = in.readDouble();
        this.YESTODAY_INCOME = in.readDouble();
        this.INCOME = in.readDouble();
        this.TOTAL_INCOME = in.readDouble();
        this.ASSET_INFO_LIST = in.createTypedArrayList(ASSETINFOLISTBean.CREATOR);
    }

    /**
     * Used when an instance is unmarshalled from a Parcel; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<FundMyTillData> CREATOR = new Parcelable.Creator<FundMyTillData>() {
        @Override
        public FundMyTillData createFromParcel(Parcel source) {
            return new FundMyTillData(source);
        }

        @Override
        public FundMyTillData[] newArray(int size) {
            return new FundMyTillData[size];
        }
    };
}
