package com.belvitix.puyitou.model;

/**
 * One day of the money box's yield table: the date and that day's rate. The table shortens the
 * date in place to its last five characters ("MM-dd").
 */
public class YZBRate {

    private String date;
    private double rate;

    public YZBRate(String date, double rate) {
        this.date = date;
        this.rate = rate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getRate() {
        return rate;
    }
}
