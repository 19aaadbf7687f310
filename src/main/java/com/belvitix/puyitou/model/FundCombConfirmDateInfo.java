package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Trade date and confirm date of a combination purchase or redemption.
 */
public class FundCombConfirmDateInfo implements Serializable {
    @SerializedName("TRANS_DATE")
    private String mTRANSDATE;//交易日期
    @SerializedName("CONFIRM_DATE")
    private String mCONFIRMDATE;//确认日期

    public String getTRANSDATE() {
        return mTRANSDATE;
    }

    public String getCONFIRMDATE() {
        return mCONFIRMDATE;
    }
}
