/*
 * Holds one dated point of a value series, with Gson alternates so that payloads using three
 * different key sets all fill the same three fields.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

public class NetValue {

    /**
     * Gson fills this from "sub_date" or "date" and writes it back out as "sub_date".
     */
    @SerializedName(value = "sub_date", alternate = {"date"})
    private String sub_date;
    /**
     * "net_value" and "w" also land here, so the getter name does not show which key the payload
     * sent.
     */
    @SerializedName(value = "return_income", alternate = {"net_value", "w"})
    private double return_income;
    @SerializedName(value = "annual_roi", alternate = {"accumulative_value", "v"})
    private double annual_roi;

    public String getSub_date() {
        return sub_date;
    }

    public void setSub_date(String sub_date) {
        this.sub_date = sub_date;
    }

    public double getReturn_income() {
        return return_income;
    }

    public void setReturn_income(double return_income) {
        this.return_income = return_income;
    }

    public double getAnnual_roi() {
        return annual_roi;
    }

    public void setAnnual_roi(double annual_roi) {
        this.annual_roi = annual_roi;
    }
}
