/*
 * Holds two amount limits that Gson reads as doubles from BANK_LIMIT_AMOUNT and USEABLE_AMOUNT. If
 * a key is absent, its value stays 0. Nothing here compares the two limits or checks any amount
 * against them.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

public class DrawCashLimitModel {

    @SerializedName("BANK_LIMIT_AMOUNT")
    private double bankLimitAmount;  // 银行提现单次限额
    @SerializedName("USEABLE_AMOUNT")
    private double useableAmount;  // 可用额度

    public double getBankLimitAmount() {
        return bankLimitAmount;
    }

    public void setBankLimitAmount(double bankLimitAmount) {
        this.bankLimitAmount = bankLimitAmount;
    }

    public double getUseableAmount() {
        return useableAmount;
    }

    public void setUseableAmount(double useableAmount) {
        this.useableAmount = useableAmount;
    }
}
