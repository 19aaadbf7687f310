/*
 * Holds seven int counters: reg counts for the month, the year and in total, invest counts for the
 * month, the year and in total, plus valNum. The constructor fills all of them at once and the
 * setters replace them one at a time. Nothing checks that a month count stays at or below its year
 * or total count.
 */
package com.belvitix.puyitou.model;

public class StoreCustomer {

    private int regCountMonth;
    private int regCountYear;
    private int totalRegCustomer;

    private int investCountMonth;
    private int investCountYear;
    private int investorTotal;
    /**
     * valNum stands apart from the two groups of three and has no related month or year value
     * here.
     */
    private int valNum;

    /**
     * All seven arguments are ints in field order, so swapping two of them compiles silently;
     * valNum comes last.
     */
    public StoreCustomer(int regCountMonth, int regCountYear, int totalRegCustomer,
                         int investCountMonth, int investCountYear, int investorTotal,
                         int valNum) {
        this.regCountMonth = regCountMonth;
        this.regCountYear = regCountYear;
        this.totalRegCustomer = totalRegCustomer;
        this.investCountMonth = investCountMonth;
        this.investCountYear = investCountYear;
        this.investorTotal = investorTotal;
        this.valNum = valNum;
    }


    public int getRegCountMonth() {
        return regCountMonth;
    }

    public void setRegCountMonth(int regCountMonth) {
        this.regCountMonth = regCountMonth;
    }

    public int getRegCountYear() {
        return regCountYear;
    }

    public void setRegCountYear(int regCountYear) {
        this.regCountYear = regCountYear;
    }

    public int getTotalRegCustomer() {
        return totalRegCustomer;
    }

    public void setTotalRegCustomer(int totalRegCustomer) {
        this.totalRegCustomer = totalRegCustomer;
    }

    public int getInvestCountMonth() {
        return investCountMonth;
    }

    public void setInvestCountMonth(int investCountMonth) {
        this.investCountMonth = investCountMonth;
    }

    public int getInvestCountYear() {
        return investCountYear;
    }

    public void setInvestCountYear(int investCountYear) {
        this.investCountYear = investCountYear;
    }

    public int getInvestorTotal() {
        return investorTotal;
    }

    public void setInvestorTotal(int investorTotal) {
        this.investorTotal = investorTotal;
    }

    public int getValNum() {
        return valNum;
    }

    public void setValNum(int valNum) {
        this.valNum = valNum;
    }


}
