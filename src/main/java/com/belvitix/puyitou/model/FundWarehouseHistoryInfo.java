/*
 * Holds one portfolio adjustment event: the strategy, date and category as raw strings, plus the
 * list of per-fund changes, all filled by Gson from upper-case JSON keys. Nothing here sorts,
 * filters or counts that list.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FundWarehouseHistoryInfo implements Serializable
{
    /**
     * 调仓策略
     * */
    @SerializedName("ADJUST_STRATEGY")
    private String mADJUSTSTRATEGY;

    /**
     * 调整日期
     * */
    @SerializedName("ADJUST_DATE")
    private String mADJUSTDATE;

    /**
     * 调整类别
     * */
    @SerializedName("ADJUST_FLAG")
    private String mADJUSTFLAG;

    /**
     * 基金调整信息
     */
    @SerializedName("ADJUST_DATA")
    private List<FundWarehouseHistoryDataInfo> mADJUSTDATA;

    public String getADJUSTSTRATEGY() {
        return mADJUSTSTRATEGY;
    }

    public void setADJUSTSTRATEGY(String ADJUSTSTRATEGY) {
        this.mADJUSTSTRATEGY = ADJUSTSTRATEGY;
    }

    public String getADJUSTDATE() {
        return mADJUSTDATE;
    }

    public void setADJUSTDATE(String ADJUSTDATE) {
        this.mADJUSTDATE = ADJUSTDATE;
    }

    public String getADJUSTFLAG() {
        return mADJUSTFLAG;
    }

    public void setADJUSTFLAG(String ADJUSTFLAG) {
        this.mADJUSTFLAG = ADJUSTFLAG;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object; it
     * is null when ADJUST_DATA was absent.
     */
    public List<FundWarehouseHistoryDataInfo> getADJUSTDATA() {
        return mADJUSTDATA;
    }

    public void setADJUSTDATA(List<FundWarehouseHistoryDataInfo> ADJUSTDATA) {
        this.mADJUSTDATA = ADJUSTDATA;
    }
}
