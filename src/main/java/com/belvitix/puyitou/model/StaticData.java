/*
 * Holds statistics figures read through Gson, where only days is mapped under a different JSON
 * key, STATISTICS_DAYS. Two of the doubles also have getters that render them as a count of 亿
 * (100,000,000), then a count of 万 (10,000), then 元.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;
import com.belvitix.lib.utils.MoneyUtils;

public class StaticData {
    private double USERS_NUM;

    public double getUSERS_NUM() {
        return USERS_NUM;
    }

    public void setUSERS_NUM(double USERS_NUM) {
        this.USERS_NUM = USERS_NUM;
    }


    @SerializedName("STATISTICS_DAYS")
    private int days;
    private double INVEST_INTEREST;
    private double INVEST_AMOUNT;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public double getINVEST_INTEREST() {
        return INVEST_INTEREST;
    }

    public void setINVEST_INTEREST(double INVEST_INTEREST) {
        this.INVEST_INTEREST = INVEST_INTEREST;
    }

    public double getINVEST_AMOUNT() {
        return INVEST_AMOUNT;
    }

    public void setINVEST_AMOUNT(double INVEST_AMOUNT) {
        this.INVEST_AMOUNT = INVEST_AMOUNT;
    }

    /**
     * Splits the amount into two counts: 123456789012 gives floor(1234.56789012) = 1234 亿, and the
     * remainder 56789012 gives floor(5678.9012) = 5678 万. Anything under 10,000 is dropped.
     */
    public String getInvestInterest() {
        return MoneyUtils.format(Math.floor(INVEST_INTEREST / 100000000))
                + "亿" + MoneyUtils.format(Math.floor((INVEST_INTEREST % 100000000) / 10000))
                + "万元";
    }

    /**
     * Same split as getInvestInterest, applied to INVEST_AMOUNT.
     */
    public String getInvestAmount() {
        return MoneyUtils.format(Math.floor(INVEST_AMOUNT / 100000000))
                + "亿" + MoneyUtils.format(Math.floor((INVEST_AMOUNT % 100000000) / 10000))
                + "万元";
    }
}
