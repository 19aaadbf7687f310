/*
 * Carries seven account figures (usable amount, ungathered and total interest, total assets,
 * yesterday's income, and investment and card counts), all set together through the constructor
 * and changeable later through setters.
 */
package com.belvitix.puyitou.model;

public class MyAssets {
    /**
     * Money amounts are doubles, so sums and comparisons on them follow binary floating-point
     * rounding.
     */
    private double useableAmount;
    private double ungatherInterest;
    private double totalAssets;
    private int myInvestCount;
    private int myCardCount;
    private double incomeYesterday;
    private double totalInterest;

    /**
     * The only constructor takes all seven values, so no empty instance can be made; the first
     * three parameters are doubles in a row, and swapping two of them still compiles, so the
     * argument order must match the parameter list exactly.
     */
    public MyAssets(double useableAmount, double ungatherInterest, double totalAssets, int myInvestCount, int myCardCount, double incomeYesterday, double totalInterest) {
        this.useableAmount = useableAmount;
        this.ungatherInterest = ungatherInterest;
        this.totalAssets = totalAssets;
        this.myInvestCount = myInvestCount;
        this.myCardCount = myCardCount;
        this.incomeYesterday = incomeYesterday;
        this.totalInterest = totalInterest;
    }

    public double getUseableAmount() {
        return useableAmount;
    }

    public void setUseableAmount(double useableAmount) {
        this.useableAmount = useableAmount;
    }

    public double getUngatherInterest() {
        return ungatherInterest;
    }

    public void setUngatherInterest(double ungatherInterest) {
        this.ungatherInterest = ungatherInterest;
    }

    public double getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(double totalAssets) {
        this.totalAssets = totalAssets;
    }

    public int getMyInvestCount() {
        return myInvestCount;
    }

    public void setMyInvestCount(int myInvestCount) {
        this.myInvestCount = myInvestCount;
    }

    public int getMyCardCount() {
        return myCardCount;
    }

    public void setMyCardCount(int myCardCount) {
        this.myCardCount = myCardCount;
    }

    public double getIncomeYesterday() {
        return incomeYesterday;
    }

    public void setIncomeYesterday(double incomeYesterday) {
        this.incomeYesterday = incomeYesterday;
    }

    public double getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(double totalInterest) {
        this.totalInterest = totalInterest;
    }
}
