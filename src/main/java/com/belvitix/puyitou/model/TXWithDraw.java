/*
 * Holds fee settings: a type chosen from TYPE_ONCE or TYPE_RATE, int fee bounds, a charge rate, a
 * free count, a once fee, and a closed flag with its description. The class only stores these
 * values and computes no fee itself.
 */
package com.belvitix.puyitou.model;

public class TXWithDraw {
    /**
     * Values for type. The constructor does not check that type is one of them.
     */
    public static final int TYPE_ONCE = 1;
    public static final int TYPE_RATE = 2;

    private int type;
    private int feeMax;
    private int feeMin;
    private double chargeRate;
    private int freeCount;
    private double onceFee;
    private String closeDesc;

    /**
     * withDrawClose comes last and is declared below the constructor, which is legal because field
     * order only matters for initialisers.
     */
    public TXWithDraw(int type, int feeMax, int feeMin, double chargeRate, int freeCount, double onceFee, String closeDesc, int withDrawClose) {
        this.type = type;
        this.feeMax = feeMax;
        this.feeMin = feeMin;
        this.chargeRate = chargeRate;
        this.freeCount = freeCount;
        this.onceFee = onceFee;
        this.closeDesc = closeDesc;
        this.withDrawClose = withDrawClose;
    }

    private int withDrawClose;//0代表正常，1关闭

    /**
     * Static accessors that just return the constants, so TXWithDraw.getTypeOnce() equals
     * TYPE_ONCE.
     */
    public static int getTypeOnce() {
        return TYPE_ONCE;
    }

    public static int getTypeRate() {
        return TYPE_RATE;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public double getOnceFee() {
        return onceFee;
    }

    public void setOnceFee(double onceFee) {
        this.onceFee = onceFee;
    }

    public String getCloseDesc() {
        return closeDesc;
    }

    public void setCloseDesc(String closeDesc) {
        this.closeDesc = closeDesc;
    }

    public int getWithDrawClose() {
        return withDrawClose;
    }

    public void setWithDrawClose(int withDrawClose) {
        this.withDrawClose = withDrawClose;
    }

    /**
     * Only 1 means closed; 0, and any other value such as 2, reads as open.
     */
    public boolean isWithdrawClose() {
        return withDrawClose == 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFeeMax() {
        return feeMax;
    }

    public void setFeeMax(int feeMax) {
        this.feeMax = feeMax;
    }

    public int getFeeMin() {
        return feeMin;
    }

    public void setFeeMin(int feeMin) {
        this.feeMin = feeMin;
    }

    public double getChargeRate() {
        return chargeRate;
    }

    public void setChargeRate(double chargeRate) {
        this.chargeRate = chargeRate;
    }
}
