/*
 * Plain holder for one asset entry of a fund: a name string plus two doubles, asset_per and
 * asset_ratio. Each has a getter and setter with no checks, so a double that was never set reads
 * 0.0.
 */
package com.belvitix.puyitou.model;

/**
 * 基金资产
 */
public class FundProperty {
    private String asset_name;
    private double asset_per;
    private double asset_ratio;

    public String getAsset_name() {
        return asset_name;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public double getAsset_per() {
        return asset_per;
    }

    public void setAsset_per(double asset_per) {
        this.asset_per = asset_per;
    }

    public double getAsset_ratio() {
        return asset_ratio;
    }

    public void setAsset_ratio(double asset_ratio) {
        this.asset_ratio = asset_ratio;
    }
}
