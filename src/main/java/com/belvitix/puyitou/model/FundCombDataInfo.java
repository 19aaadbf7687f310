package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One member fund of a combination (GROUP_DATA of the combination detail).
 */
public class FundCombDataInfo implements Serializable {
    @SerializedName("MEM_FUND_NAME")
    private String mMEMFUNDNAME;//成员基金名称
    @SerializedName("MEM_FUND_CODE")
    private String mMEMFUNDCODE;//成员基金代码
    @SerializedName("MEM_FUND_PERCENT")
    private double mMEMFUNDPERCENT;//成员基金占比, 0.35 即 35%
    @SerializedName("RISK_TYPE")
    private String mRISKTYPE;//成员基金风险等级

    public String getMEMFUNDNAME() {
        return mMEMFUNDNAME;
    }

    public String getMEMFUNDCODE() {
        return mMEMFUNDCODE;
    }

    public double getMEMFUNDPERCENT() {
        return mMEMFUNDPERCENT;
    }

    public String getRISKTYPE() {
        return mRISKTYPE;
    }
}
