/*
 * Holds a shareable amount as a double and a shareable count as an int, each defaulting to zero
 * until set through its setter.
 */
package com.belvitix.puyitou.model;

public class ShareCouponData {

    private double CANSHARE_AMOUNT;
    private int CANSHARE_COUNT;

    public double getCANSHARE_AMOUNT() {
        return CANSHARE_AMOUNT;
    }

    public void setCANSHARE_AMOUNT(double canshareAmount) {
        CANSHARE_AMOUNT = canshareAmount;
    }

    public int getCANSHARE_COUNT() {
        return CANSHARE_COUNT;
    }

    public void setCANSHARE_COUNT(int canshareCount) {
        CANSHARE_COUNT = canshareCount;
    }
}
