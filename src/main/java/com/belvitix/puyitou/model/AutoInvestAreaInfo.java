/*
 * Serializable model of one auto-invest area, holding a rate range, a day range, a rate id and a
 * start marker. Gson's SerializedName maps each of these from an upper-case JSON key, and a
 * selection flag kept only on the client sits beside them. Every field has a plain getter and
 * setter, and nothing checks that a minimum stays at or below its maximum.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 自投区域信息
 */

public class AutoInvestAreaInfo implements Serializable {
    /**
     * 最大天数
     */
    public static final int LARGE_DAY = 9999;

    /**
     * 最小收益率
     */
    @SerializedName("MIN_INVEST_RATE")
    private double minInvestRate;
    /**
     * 最大收益率
     */
    @SerializedName("MAX_INVEST_RATE")
    private double maxInvestRate;
    /**
     * 投资天数下限
     */
    @SerializedName("MIN_INVEST_DAYS")
    private int minInvestDay;
    /**
     * 投资天数上限
     */
    @SerializedName("MAX_INVEST_DAYS")
    private int maxInvestDay;
    @SerializedName("RATE_ID")
    private int rateId;
    /**
     * 产品起始标识
     */
    @SerializedName("INVEST_START")
    private int investStart;

    /**
     * 是否选中，默认选中
     */
    private boolean isSelected = true;

    public double getMinInvestRate() {
        return minInvestRate;
    }

    public void setMinInvestRate(double minInvestRate) {
        this.minInvestRate = minInvestRate;
    }

    public double getMaxInvestRate() {
        return maxInvestRate;
    }

    public void setMaxInvestRate(double maxInvestRate) {
        this.maxInvestRate = maxInvestRate;
    }

    public int getMinInvestDay() {
        return minInvestDay;
    }

    public void setMinInvestDay(int minInvestDay) {
        this.minInvestDay = minInvestDay;
    }

    public int getMaxInvestDay() {
        return maxInvestDay;
    }

    public void setMaxInvestDay(int maxInvestDay) {
        this.maxInvestDay = maxInvestDay;
    }

    public int getRateId() {
        return rateId;
    }

    public void setRateId(int rateId) {
        this.rateId = rateId;
    }

    public int getInvestStart() {
        return investStart;
    }

    public void setInvestStart(int investStart) {
        this.investStart = investStart;
    }

    /**
     * 区域是否被选中
     */
    public boolean isSelected() {
        // This flag has no SerializedName, so Gson would match a JSON key named isSelected. When
        // the object is built through the implicit no-arg constructor and that key is absent, the
        // initializer leaves it true.
        return isSelected;
    }

    /**
     * Changing the flag touches none of the parsed fields. Because the class is Serializable, Java
     * serialization still writes the flag along with them.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
