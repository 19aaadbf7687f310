/*
 * Holds an immutable snapshot of six amount figures plus a list of per-card entries, built through
 * a nested Builder and passed between Android components as a Parcelable. Values enter only
 * through the Builder setters or the Parcel constructor. build() copies the builder's fields into
 * final fields, so later builder calls do not change an object that is already built. The Parcel
 * path writes and reads fields in one fixed order, and the nested ASSETINFOLISTBean repeats the
 * same Builder and Parcelable pattern for each list entry.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyTillData implements Parcelable {

    private final double AVAILABLE_AMOUNT;
    private final double FREEZE_AMOUNT;
    private final double TOTAL_AMOUNT;
    private final double YESTODAY_INCOME;
    private final double INCOME;
    private final double TOTAL_INCOME;
    /**
     * The list reference is stored exactly as given to the builder, not copied, so a caller that
     * keeps and later mutates that list changes what getASSET_INFO_LIST returns; it is null if the
     * builder's list setter was never called.
     */
    private final ArrayList<ASSETINFOLISTBean> ASSET_INFO_LIST;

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

    public ArrayList<ASSETINFOLISTBean> getASSET_INFO_LIST() {
        return ASSET_INFO_LIST;
    }

    /**
     * Only Builder.build() reaches this constructor; any amount the builder was never given stays
     * at the double default 0.0.
     */
    private MyTillData(Builder builder) {
        AVAILABLE_AMOUNT = builder.mAVAILABLE_AMOUNT;
        FREEZE_AMOUNT = builder.mFREEZE_AMOUNT;
        TOTAL_AMOUNT = builder.mTOTAL_AMOUNT;
        YESTODAY_INCOME = builder.mYESTODAY_INCOME;
        INCOME = builder.mINCOME;
        TOTAL_INCOME = builder.mTOTAL_INCOME;
        ASSET_INFO_LIST = builder.mASSET_INFO_LIST;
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
        // writeTypedList writes the list size and then each entry through its own writeToParcel; a
        // null list is written as a -1 count and read back as null.
        dest.writeTypedList(this.ASSET_INFO_LIST);
    }

    /**
     * Reads the six doubles in the same sequence they were written, then rebuilds the list with
     * the entry type's CREATOR, giving a new ArrayList on the receiving side.
     */
    protected MyTillData(Parcel in) {
        this.AVAILABLE_AMOUNT = in.readDouble();
        this.FREEZE_AMOUNT = in.readDouble();
        this.TOTAL_AMOUNT = in.readDouble();
        this.YESTODAY_INCOME = in.readDouble();
        this.INCOME = in.readDouble();
        this.TOTAL_INCOME = in.readDouble();
        this.ASSET_INFO_LIST = in.createTypedArrayList(ASSETINFOLISTBean.CREATOR);
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<MyTillData> CREATOR = new Parcelable.Creator<MyTillData>() {
        @Override
        public MyTillData createFromParcel(Parcel source) {
            return new MyTillData(source);
        }

        @Override
        public MyTillData[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new MyTillData[size];
        }
    };

    /**
     * Each setter stores one value and returns this so calls can be chained; setters may be called
     * in any order or repeated, with the last value winning, and each build() call makes a new
     * MyTillData that shares the same list reference.
     */
    public static final class Builder {

        private double mAVAILABLE_AMOUNT;
        private double mFREEZE_AMOUNT;
        private double mTOTAL_AMOUNT;
        private double mYESTODAY_INCOME;
        private double mINCOME;
        private double mTOTAL_INCOME;
        private ArrayList<ASSETINFOLISTBean> mASSET_INFO_LIST;

        public Builder mAVAILABLE_AMOUNT(double val) {
            mAVAILABLE_AMOUNT = val;
            return this;
        }

        public Builder mFREEZE_AMOUNT(double val) {
            mFREEZE_AMOUNT = val;
            return this;
        }

        public Builder mTOTAL_AMOUNT(double val) {
            mTOTAL_AMOUNT = val;
            return this;
        }

        public Builder mYESTODAY_INCOME(double val) {
            mYESTODAY_INCOME = val;
            return this;
        }

        public Builder mINCOME(double val) {
            mINCOME = val;
            return this;
        }

        public Builder mTOTAL_INCOME(double val) {
            mTOTAL_INCOME = val;
            return this;
        }

        public Builder mASSET_INFO_LIST(ArrayList<ASSETINFOLISTBean> val) {
            mASSET_INFO_LIST = val;
            return this;
        }

        public MyTillData build() {
            return new MyTillData(this);
        }
    }

    /**
     * One entry in the asset list: an immutable record of one card with one double and five
     * strings, created through its own Builder or read back from a Parcel.
     */
    public static class ASSETINFOLISTBean implements Parcelable {

        private final String TRANSACTION_ACCOUNT_ID;
        private final double CARD_AVAILABLE;
        private final String BRANCH_CODE;
        private final String BANK_CARD_NO;
        private final String SHARE_TYPE;
        private final String BANK_NAME;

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

        private ASSETINFOLISTBean(Builder builder) {
            TRANSACTION_ACCOUNT_ID = builder.mTRANSACTION_ACCOUNT_ID;
            CARD_AVAILABLE = builder.mCARD_AVAILABLE;
            BRANCH_CODE = builder.mBRANCH_CODE;
            BANK_CARD_NO = builder.mBANK_CARD_NO;
            SHARE_TYPE = builder.mSHARE_TYPE;
            BANK_NAME = builder.mBANK_NAME;
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
         * Passed to createTypedArrayList in the outer Parcel constructor to recreate each list
         * entry.
         */
        public static final Parcelable.Creator<ASSETINFOLISTBean> CREATOR = new Parcelable.Creator<ASSETINFOLISTBean>() {
            @Override
            public ASSETINFOLISTBean createFromParcel(Parcel source) {
                return new ASSETINFOLISTBean(source);
            }

            @Override
            public ASSETINFOLISTBean[] newArray(int size) {
                return new ASSETINFOLISTBean[size];
            }
        };

        /**
         * Unset string fields stay null and the amount stays 0.0 when build() is called.
         */
        public static final class Builder {

            private String mTRANSACTION_ACCOUNT_ID;
            private double mCARD_AVAILABLE;
            private String mBRANCH_CODE;
            private String mBANK_CARD_NO;
            private String mSHARE_TYPE;
            private String mBANK_NAME;

            public Builder mTRANSACTION_ACCOUNT_ID(String val) {
                mTRANSACTION_ACCOUNT_ID = val;
                return this;
            }

            public Builder mCARD_AVAILABLE(double val) {
                mCARD_AVAILABLE = val;
                return this;
            }

            public Builder mBRANCH_CODE(String val) {
                mBRANCH_CODE = val;
                return this;
            }

            public Builder mBANK_CARD_NO(String val) {
                mBANK_CARD_NO = val;
                return this;
            }

            public Builder mSHARE_TYPE(String val) {
                mSHARE_TYPE = val;
                return this;
            }

            public Builder mBANK_NAME(String val) {
                mBANK_NAME = val;
                return this;
            }

            public ASSETINFOLISTBean build() {
                return new ASSETINFOLISTBean(this);
            }
        }
    }
}
