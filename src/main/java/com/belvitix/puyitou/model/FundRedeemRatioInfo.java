/*
 * Gson target for a fund's tiered rate lists: @SerializedName binds the upper-case JSON keys
 * RG_RATE_LIST, SG_RATE_LIST and SH_RATE_LIST to m-prefixed fields. Each SG or SH element becomes
 * a nested tier object holding an integer amount range and rate strings. The outer class and both
 * nested classes implement Serializable, so a parsed instance can pass through Java serialization
 * as one tree. A list key missing from the JSON leaves its field null, so callers must check
 * before iterating.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FundRedeemRatioInfo implements Serializable {

    /**
     * SG_RATE_LIST : [{"DOWNAMOUNT":0,"UPAMOUNT":7,"TRADE_RATE_DISCOUNT":"1%"}]
     * RG_RATE_LIST : []
     * SH_RATE_LIST : [{"DOWNAMOUNT":0,"UPAMOUNT":7,"tmp_fee_rate":"1.5%"}]
     */

    @SerializedName("RG_RATE_LIST")
    private List<?> mRGRATELIST;
    /**
     * Each SG element carries two integer bounds plus three string fields; an element that lacks a
     * key leaves that field at 0 or null.
     */
    @SerializedName("SG_RATE_LIST")
    private List<SGRATELISTInfo> mSGRATELIST;
    @SerializedName("SH_RATE_LIST")
    private List<SHRATELISTInfo> mSHRATELIST;

    public List<SGRATELISTInfo> getSGRATELIST() {
        return mSGRATELIST;
    }

    public void setSGRATELIST(List<SGRATELISTInfo> mSGRATELIST) {
        this.mSGRATELIST = mSGRATELIST;
    }

    /**
     * The field is List<?>, so Gson has no element type and builds each element as its generic
     * JSON value; callers must cast by hand.
     */
    public List<?> getRGRATELIST() {
        return mRGRATELIST;
    }

    public void setRGRATELIST(List<?> mRGRATELIST) {
        this.mRGRATELIST = mRGRATELIST;
    }

    public List<SHRATELISTInfo> getSHRATELIST() {
        return mSHRATELIST;
    }

    public void setSHRATELIST(List<SHRATELISTInfo> mSHRATELIST) {
        this.mSHRATELIST = mSHRATELIST;
    }

    /**
     * Tier of the SG list. DOWNAMOUNT and UPAMOUNT are ints, so a JSON bound with a fraction such
     * as 7.5 makes Gson's parsing fail rather than rounding it.
     */
    public static class SGRATELISTInfo implements Serializable {
        /**
         * DOWNAMOUNT : 0
         * UPAMOUNT : 7
         * TRADE_RATE_DISCOUNT : 1%
         */

        @SerializedName("DOWNAMOUNT")
        private int mDOWNAMOUNT;
        @SerializedName("UPAMOUNT")
        private int mUPAMOUNT;
        @SerializedName("TRADE_RATE_DISCOUNT")
        private String mTRADERATEDISCOUNT;
        /**
         * Besides the sample keys, SG elements also accept tmp_low_up_amount and tmp_fee_rate, the
         * same two string keys that SH elements use.
         */
        @SerializedName("tmp_low_up_amount")
        private String mTmpLowUpAmount;
        @SerializedName("tmp_fee_rate")
        private String mTmpFeeRate;


        public int getUPAMOUNT() {
            return mUPAMOUNT;
        }

        public void setUPAMOUNT(int mUPAMOUNT) {
            this.mUPAMOUNT = mUPAMOUNT;
        }

        public int getDOWNAMOUNT() {
            return mDOWNAMOUNT;
        }

        public void setDOWNAMOUNT(int mDOWNAMOUNT) {
            this.mDOWNAMOUNT = mDOWNAMOUNT;
        }

        public String getTRADERATEDISCOUNT() {
            return mTRADERATEDISCOUNT;
        }

        public void setTRADERATEDISCOUNT(String mTRADERATEDISCOUNT) {
            this.mTRADERATEDISCOUNT = mTRADERATEDISCOUNT;
        }

        public String getTmpLowUpAmount() {
            return mTmpLowUpAmount;
        }

        public void setTmpLowUpAmount(String mTmpLowUpAmount) {
            this.mTmpLowUpAmount = mTmpLowUpAmount;
        }

        public String getTmpFeeRate() {
            return mTmpFeeRate;
        }

        public void setTmpFeeRate(String mTmpFeeRate) {
            this.mTmpFeeRate = mTmpFeeRate;
        }
    }

    /**
     * Tier of the SH list, with the same bounds as SGRATELISTInfo but no TRADE_RATE_DISCOUNT.
     * Rates stay strings such as the sample's "1.5%", so any arithmetic must strip the percent
     * sign and parse first.
     */
    public static class SHRATELISTInfo implements Serializable {
        /**
         * DOWNAMOUNT : 0
         * UPAMOUNT : 7
         * tmp_fee_rate : 1.5%
         */

        @SerializedName("DOWNAMOUNT")
        private int mDOWNAMOUNT;
        @SerializedName("UPAMOUNT")
        private int mUPAMOUNT;
        @SerializedName("tmp_low_up_amount")
        private String mTmpLowUpAmount;
        @SerializedName("tmp_fee_rate")
        private String mTmpFeeRate;


        public int getUPAMOUNT() {
            return mUPAMOUNT;
        }

        public void setUPAMOUNT(int mUPAMOUNT) {
            this.mUPAMOUNT = mUPAMOUNT;
        }

        public int getDOWNAMOUNT() {
            return mDOWNAMOUNT;
        }

        public void setDOWNAMOUNT(int mDOWNAMOUNT) {
            this.mDOWNAMOUNT = mDOWNAMOUNT;
        }

        public String getTmpLowUpAmount() {
            return mTmpLowUpAmount;
        }

        public void setTmpLowUpAmount(String mTmpLowUpAmount) {
            this.mTmpLowUpAmount = mTmpLowUpAmount;
        }

        public String getTmpFeeRate() {
            return mTmpFeeRate;
        }

        public void setTmpFeeRate(String mTmpFeeRate) {
            this.mTmpFeeRate = mTmpFeeRate;
        }
    }
}
