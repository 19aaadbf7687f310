package com.belvitix.puyitou.model;

/**
 * One day of a fund's history: unit net value and accumulated net value.
 */
public class FundNetValue {
    private String date;
    private double netValue;
    private double totalNetValue;

    public String getDate() {
        return date;
    }

    public double getNetValue() {
        return netValue;
    }

    public double getTotalNetValue() {
        return totalNetValue;
    }

}
