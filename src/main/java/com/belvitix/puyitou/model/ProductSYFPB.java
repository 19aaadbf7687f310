/*
 * Plain holder of six values (four doubles, one int and one String), each stored and returned
 * unchanged by its setter and getter, with no range checks.
 */
package com.belvitix.puyitou.model;

public class ProductSYFPB {


    private double BenXiAmount;
    private double INTEREST;
    private int PAYBACK_TIMES;
    private double PRINCIPAL;
    /**
     * Kept as text: nothing here parses or checks its format, so any string, including null, is
     * stored as given.
     */
    private String PROFIT_DATE;
    private double RemainPrincipal;


    public double getBenXiAmount() {
        return this.BenXiAmount;
    }

    public void setBenXiAmount(double benXiAmount) {
        this.BenXiAmount = benXiAmount;
    }

    public double getINTEREST() {
        return this.INTEREST;
    }

    public void setINTEREST(double interest) {
        this.INTEREST = interest;
    }

    public int getPAYBACK_TIMES() {
        return this.PAYBACK_TIMES;
    }

    public void setPAYBACK_TIMES(int paybackTimes) {
        this.PAYBACK_TIMES = paybackTimes;
    }

    public double getPRINCIPAL() {
        return this.PRINCIPAL;
    }

    public void setPRINCIPAL(double principal) {
        this.PRINCIPAL = principal;
    }

    public String getPROFIT_DATE() {
        return this.PROFIT_DATE;
    }

    public void setPROFIT_DATE(String profitDate) {
        this.PROFIT_DATE = profitDate;
    }

    public double getRemainPrincipal() {
        return this.RemainPrincipal;
    }

    public void setRemainPrincipal(double remainPrincipal) {
        this.RemainPrincipal = remainPrincipal;
    }
}
