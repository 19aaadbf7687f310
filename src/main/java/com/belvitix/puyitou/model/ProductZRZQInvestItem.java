/*
 * Plain mutable record for one investment entry: who invested, when, the amount, and the
 * HONGLI_AMOUNT, ACCEPT_SHARE, TRANSFER_STATE and SEQ values. Each field has a matching getter and
 * setter, with no checks or derived values.
 */
package com.belvitix.puyitou.model;

public class ProductZRZQInvestItem {
    private String INVEST_USER;
    private String INVEST_DATE;
    /**
     * INVEST_AMOUNT and HONGLI_AMOUNT are doubles, so sums over many records can carry binary
     * rounding error and should be formatted before display.
     */
    private double INVEST_AMOUNT;
    private double HONGLI_AMOUNT;
    private int ACCEPT_SHARE;
    /**
     * TRANSFER_STATE and SEQ stay 0 until set, and this class gives no meaning to particular
     * values.
     */
    private int TRANSFER_STATE;
    private int SEQ;

    public double getHONGLI_AMOUNT() {
        return HONGLI_AMOUNT;
    }

    public void setHONGLI_AMOUNT(double honglAmount) {
        HONGLI_AMOUNT = honglAmount;
    }

    public String getINVEST_DATE() {
        return INVEST_DATE;
    }

    public void setINVEST_DATE(String investDate) {
        INVEST_DATE = investDate;
    }

    public int getTRANSFER_STATE() {
        return TRANSFER_STATE;
    }

    public void setTRANSFER_STATE(int transferState) {
        TRANSFER_STATE = transferState;
    }

    public int getSEQ() {
        return SEQ;
    }

    public void setSEQ(int seq) {
        SEQ = seq;
    }

    public String getINVEST_USER() {
        return INVEST_USER;
    }

    public void setINVEST_USER(String investUser) {
        INVEST_USER = investUser;
    }

    public int getACCEPT_SHARE() {
        return ACCEPT_SHARE;
    }

    public void setACCEPT_SHARE(int acceptShare) {
        ACCEPT_SHARE = acceptShare;
    }

    public double getINVEST_AMOUNT() {
        return INVEST_AMOUNT;
    }

    public void setINVEST_AMOUNT(double investAmount) {
        INVEST_AMOUNT = investAmount;
    }
}
