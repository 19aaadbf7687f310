/*
 * Holds one scheduled payback entry: PAYBACK_CAPTAIL and LEFT_CAPTIAL as whole-number ints,
 * PAYBACK_INTEREST as a double, the PAYBACK_TIMES count and the PLAN_PAYBACK_DATE string. Each is
 * read and written through a plain accessor.
 */
package com.belvitix.puyitou.model;

public class ProductZRZQSYFPB {
    /**
     * The two capital fields are int, so a fractional amount cast into them loses its fraction,
     * while PAYBACK_INTEREST keeps decimals.
     */
    private int PAYBACK_CAPTAIL;
    private int LEFT_CAPTIAL;
    private int PAYBACK_TIMES;
    private double PAYBACK_INTEREST;
    /**
     * The date is kept as a string and is neither parsed nor format-checked here.
     */
    private String PLAN_PAYBACK_DATE;

    public int getPAYBACK_CAPTAIL() {
        return PAYBACK_CAPTAIL;
    }

    public void setPAYBACK_CAPTAIL(int paybackCaptail) {
        PAYBACK_CAPTAIL = paybackCaptail;
    }

    public int getLEFT_CAPTIAL() {
        return LEFT_CAPTIAL;
    }

    public void setLEFT_CAPTIAL(int leftCaptial) {
        LEFT_CAPTIAL = leftCaptial;
    }

    public String getPLAN_PAYBACK_DATE() {
        return PLAN_PAYBACK_DATE;
    }

    public void setPLAN_PAYBACK_DATE(String planPaybackDate) {
        PLAN_PAYBACK_DATE = planPaybackDate;
    }

    public double getPAYBACK_INTEREST() {
        return PAYBACK_INTEREST;
    }

    public void setPAYBACK_INTEREST(double paybackInterest) {
        PAYBACK_INTEREST = paybackInterest;
    }

    public int getPAYBACK_TIMES() {
        return PAYBACK_TIMES;
    }

    public void setPAYBACK_TIMES(int paybackTimes) {
        PAYBACK_TIMES = paybackTimes;
    }
}
