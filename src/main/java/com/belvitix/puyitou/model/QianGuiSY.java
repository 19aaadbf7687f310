/*
 * Holds one dated entry with two double ratios, hfIncomeratio and incomeratio, set together by the
 * constructor and replaceable through setters.
 */
package com.belvitix.puyitou.model;

//          >存储钱柜历史收益列表信息<
public class QianGuiSY {
    private String date;
    private double hfIncomeratio;
    private double incomeratio;

    /**
     * Both ratios are double, so the order hfIncomeratio then incomeratio is not compiler-checked;
     * the date string is stored unparsed.
     */
    public QianGuiSY(String date, double hfIncomeratio, double incomeratio) {
        this.date = date;
        this.hfIncomeratio = hfIncomeratio;
        this.incomeratio = incomeratio;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getHfIncomeratio() {
        return hfIncomeratio;
    }

    public void setHfIncomeratio(double hfIncomeratio) {
        this.hfIncomeratio = hfIncomeratio;
    }

    public double getIncomeratio() {
        return incomeratio;
    }

    public void setIncomeratio(double incomeratio) {
        this.incomeratio = incomeratio;
    }
}
