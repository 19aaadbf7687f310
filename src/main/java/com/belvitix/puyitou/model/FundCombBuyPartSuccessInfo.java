package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One member fund of a combination purchase result, in its success or its failed list.
 */
public class FundCombBuyPartSuccessInfo implements Serializable {
    @SerializedName("FUND_NAME")
    private String mFUNDNAME;
    @SerializedName("FUND_CODE")
    private String mFUNDCODE;
    @SerializedName("MEM_AMOUNT")
    private double mMEMAMOUNT;//成员基金金额

    public String getFUNDNAME() {
        return mFUNDNAME;
    }

    public String getFUNDCODE() {
        return mFUNDCODE;
    }

    public double getMEMAMOUNT() {
        return mMEMAMOUNT;
    }
}
