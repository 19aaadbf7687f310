/*
 * Holds one fund swap inside a portfolio adjustment: the fund code and name before, the code and
 * name after, and a flag, each mapped by Gson from an upper-case JSON key. Entries arrive as the
 * ADJUST_DATA list of FundWarehouseHistoryInfo. Each entry keeps its own ADJUST_FLAG, and nothing
 * copies the parent's flag into it or compares the two.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FundWarehouseHistoryDataInfo implements Serializable
{

    /**
     * 调仓前基金代码
     */
    @SerializedName("BEFORE_FUND_CODE")
    private String mBEFOREFUNDCODE;

    /**
     * 调仓前基金名称
     * */
    @SerializedName("BEFORE_FUND_NAME")
    private String mBEFOREFUNDNAME;

    /**
     * 调仓后基金代码
     */
    @SerializedName("AFTER_FUND_CODE")
    private String mAFTERFUNDCODE;

    /**
     * 调仓后基金名称
     * */
    @SerializedName("AFTER_FUND_NAME")
    private String mAFTERFUNDNAME;

    /**
     * 调仓类型
     * */
    @SerializedName("ADJUST_FLAG")
    private String mADJUSTFLAG;

    /**
     * The accessors drop the m prefix and the underscores: getBEFOREFUNDCODE returns the value
     * parsed from BEFORE_FUND_CODE.
     */
    public String getBEFOREFUNDCODE() {
        return mBEFOREFUNDCODE;
    }

    public void setBEFOREFUNDCODE(String BEFOREFUNDCODE) {
        this.mBEFOREFUNDCODE = BEFOREFUNDCODE;
    }

    public String getBEFOREFUNDNAME() {
        return mBEFOREFUNDNAME;
    }

    public void setBEFOREFUNDNAME(String BEFOREFUNDNAME) {
        this.mBEFOREFUNDNAME = BEFOREFUNDNAME;
    }

    public String getAFTERFUNDCODE() {
        return mAFTERFUNDCODE;
    }

    public void setAFTERFUNDCODE(String AFTERFUNDCODE) {
        this.mAFTERFUNDCODE = AFTERFUNDCODE;
    }

    public String getAFTERFUNDNAME() {
        return mAFTERFUNDNAME;
    }

    public void setAFTERFUNDNAME(String AFTERFUNDNAME) {
        this.mAFTERFUNDNAME = AFTERFUNDNAME;
    }

    /**
     * This flag belongs to this one swap and is independent of the parent's ADJUST_FLAG.
     */
    public String getADJUSTFLAG() {
        return mADJUSTFLAG;
    }

    public void setADJUSTFLAG(String ADJUSTFLAG) {
        this.mADJUSTFLAG = ADJUSTFLAG;
    }
}
