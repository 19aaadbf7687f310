/*
 * Carries a single double, AWARD_AMOUNT, through a plain getter and setter; it reads 0.0 until
 * set.
 */
package com.belvitix.puyitou.model;

/**
 * @Action 转出余额： 仅唯一用于转出余额 的封装
 */

public class FundRollOutBalanceBean {
    private double AWARD_AMOUNT;

    public double getAWARD_AMOUNT() {
        return AWARD_AMOUNT;
    }

    public void setAWARD_AMOUNT(double AWARD_AMOUNT) {
        this.AWARD_AMOUNT = AWARD_AMOUNT;
    }
}
