/*
 * Holds six double amounts in two groups of three, ZX and PS, each with a Month, a Year and an
 * overall figure. The constructor sets all six at once and the setters can replace them. No method
 * derives one value from another.
 */
package com.belvitix.puyitou.model;

public class StoreAssets {
    private double amountZXMonth;
    private double amountZXYear;
    private double amountZX;
    private double amountPSMonth;
    private double amountPSYear;
    private double amountPS;

    /**
     * Arguments go in field order, the three ZX values before the three PS values. All six are
     * doubles, so a swapped pair still compiles and only shows up as wrong figures.
     */
    public StoreAssets(double amountZXMonth, double amountZXYear, double amountZX,
                       double amountPSMonth, double amountPSYear, double amountPS) {
        this.amountZXMonth = amountZXMonth;
        this.amountZXYear = amountZXYear;
        this.amountZX = amountZX;
        this.amountPSMonth = amountPSMonth;
        this.amountPSYear = amountPSYear;
        this.amountPS = amountPS;
    }

    public double getAmountZXMonth() {
        return amountZXMonth;
    }

    public void setAmountZXMonth(double amountZXMonth) {
        this.amountZXMonth = amountZXMonth;
    }

    public double getAmountZXYear() {
        return amountZXYear;
    }

    public void setAmountZXYear(double amountZXYear) {
        this.amountZXYear = amountZXYear;
    }

    public double getAmountZX() {
        return amountZX;
    }

    public void setAmountZX(double amountZX) {
        this.amountZX = amountZX;
    }

    public double getAmountPSMonth() {
        return amountPSMonth;
    }

    public void setAmountPSMonth(double amountPSMonth) {
        this.amountPSMonth = amountPSMonth;
    }

    public double getAmountPSYear() {
        return amountPSYear;
    }

    public void setAmountPSYear(double amountPSYear) {
        this.amountPSYear = amountPSYear;
    }

    public double getAmountPS() {
        return amountPS;
    }

    public void setAmountPS(double amountPS) {
        this.amountPS = amountPS;
    }
}
