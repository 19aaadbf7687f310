/*
 * Holds a set of account-level totals as a mutable bean of eight double fields, each with a getter
 * that returns it and a setter that overwrites it. Nothing is derived or checked, so no relation
 * between the totals, such as one equalling the sum of others, is enforced here, and unset fields
 * read 0.0.
 */
package com.belvitix.puyitou.model;

public class FundMyAmount {
    /**
     * The two _COUNT fields are doubles like the amounts, so a caller needing a whole count must
     * convert it, and an (int) cast drops any fraction, e.g. 3.7 becomes 3.
     */
    private double SAVE_FUNDS_COUNT;
    private double OTHER_FUND_AMOUNT;
    private double TOTAL_YEST_INCOME;
    private double TRANSIT_AMOUNT;
    private double TOTAL_AMOUNT;
    private double HOLD_FUNDS_COUNT;
    private double TILL_AMOUNT;
    private double TOTAL_INCOME;

    public double getSAVE_FUNDS_COUNT() {
        return SAVE_FUNDS_COUNT;
    }

    public void setSAVE_FUNDS_COUNT(double SAVE_FUNDS_COUNT) {
        this.SAVE_FUNDS_COUNT = SAVE_FUNDS_COUNT;
    }

    public double getOTHER_FUND_AMOUNT() {
        return OTHER_FUND_AMOUNT;
    }

    public void setOTHER_FUND_AMOUNT(double OTHER_FUND_AMOUNT) {
        this.OTHER_FUND_AMOUNT = OTHER_FUND_AMOUNT;
    }

    public double getTOTAL_YEST_INCOME() {
        return TOTAL_YEST_INCOME;
    }

    public void setTOTAL_YEST_INCOME(double TOTAL_YEST_INCOME) {
        this.TOTAL_YEST_INCOME = TOTAL_YEST_INCOME;
    }

    public double getTRANSIT_AMOUNT() {
        return TRANSIT_AMOUNT;
    }

    public void setTRANSIT_AMOUNT(double TRANSIT_AMOUNT) {
        this.TRANSIT_AMOUNT = TRANSIT_AMOUNT;
    }

    public double getTOTAL_AMOUNT() {
        return TOTAL_AMOUNT;
    }

    public void setTOTAL_AMOUNT(double TOTAL_AMOUNT) {
        this.TOTAL_AMOUNT = TOTAL_AMOUNT;
    }

    public double getHOLD_FUNDS_COUNT() {
        return HOLD_FUNDS_COUNT;
    }

    public void setHOLD_FUNDS_COUNT(double HOLD_FUNDS_COUNT) {
        this.HOLD_FUNDS_COUNT = HOLD_FUNDS_COUNT;
    }

    public double getTILL_AMOUNT() {
        return TILL_AMOUNT;
    }

    public void setTILL_AMOUNT(double TILL_AMOUNT) {
        this.TILL_AMOUNT = TILL_AMOUNT;
    }

    public double getTOTAL_INCOME() {
        return TOTAL_INCOME;
    }

    public void setTOTAL_INCOME(double TOTAL_INCOME) {
        this.TOTAL_INCOME = TOTAL_INCOME;
    }
}
