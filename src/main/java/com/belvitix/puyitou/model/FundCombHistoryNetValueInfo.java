/*
 * Holds one dated entry of a fund group's net value history, and Gson fills its three fields from
 * the upper-case keys named in @SerializedName.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FundCombHistoryNetValueInfo implements Serializable {
    @SerializedName("GROUP_NAV_VALUE")
    private double mGROUPNAVVALUE;
    @SerializedName("GROUP_NAV_DATE")
    private String mGROUPNAVDATE;
    @SerializedName("INCREASE_DAY")
    private double mINCREASEDAY;

    public double getGROUPNAVVALUE() {
        return mGROUPNAVVALUE;
    }

    public void setGROUPNAVVALUE(double mGROUPNAVVALUE) {
        this.mGROUPNAVVALUE = mGROUPNAVVALUE;
    }

    public String getGROUPNAVDATE() {
        return mGROUPNAVDATE;
    }

    public void setGROUPNAVDATE(String mGROUPNAVDATE) {
        this.mGROUPNAVDATE = mGROUPNAVDATE;
    }

    public double getINCREASEDAY() {
        return mINCREASEDAY;
    }

    public void setINCREASEDAY(double mINCREASEDAY) {
        this.mINCREASEDAY = mINCREASEDAY;
    }
}
