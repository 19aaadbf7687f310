package com.belvitix.puyitou.model;

/**
 * The main product of the wealth index page (the DATA of the main product reply). productType 1
 * is a fund; productCode is its fund code.
 */
public class MainProductInfo {
    private String title;
    private String subtitle;
    // 收益率
    private double yield;
    private String yieldDesc;
    private int productType;
    private String productCode;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public double getYield() {
        return yield;
    }

    public String getYieldDesc() {
        return yieldDesc;
    }

    public int getProductType() {
        return productType;
    }

    public String getProductCode() {
        return productCode;
    }
}
