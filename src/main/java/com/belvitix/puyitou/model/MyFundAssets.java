/*
 * Mutable holder for fund account totals and the list of MyFundItem entries behind them, filled
 * through setters and printed through toString.
 */
package com.belvitix.puyitou.model;

import java.util.ArrayList;

public class MyFundAssets {
    /**
     * The totals are stored exactly as set and are not derived from FUND_LIST.
     */
    private double TOTAL_YEST_INCOME;
    private double TOTAL_AMOUNT;
    private double TOTAL_FROZEN_AMOUNT;
    private double TOTAL_INCOME;
    private ArrayList<MyFundItem> FUND_LIST;
    private int TBC_FUNDS_COUNT;

    public double getTOTAL_YEST_INCOME() {
        return TOTAL_YEST_INCOME;
    }

    public void setTOTAL_YEST_INCOME(double TOTAL_YEST_INCOME) {
        this.TOTAL_YEST_INCOME = TOTAL_YEST_INCOME;
    }

    public double getTOTAL_AMOUNT() {
        return TOTAL_AMOUNT;
    }

    public void setTOTAL_AMOUNT(double TOTAL_AMOUNT) {
        this.TOTAL_AMOUNT = TOTAL_AMOUNT;
    }

    public double getTOTAL_FROZEN_AMOUNT() {
        return TOTAL_FROZEN_AMOUNT;
    }

    public void setTOTAL_FROZEN_AMOUNT(double TOTAL_FROZEN_AMOUNT) {
        this.TOTAL_FROZEN_AMOUNT = TOTAL_FROZEN_AMOUNT;
    }

    public double getTOTAL_INCOME() {
        return TOTAL_INCOME;
    }

    public void setTOTAL_INCOME(double TOTAL_INCOME) {
        this.TOTAL_INCOME = TOTAL_INCOME;
    }

    public ArrayList<MyFundItem> getFUND_LIST() {
        return FUND_LIST;
    }

    public void setFUND_LIST(ArrayList<MyFundItem> FUND_LIST) {
        this.FUND_LIST = FUND_LIST;
    }

    public int getTBC_FUNDS_COUNT() {
        return TBC_FUNDS_COUNT;
    }

    public void setTBC_FUNDS_COUNT(int TBC_FUNDS_COUNT) {
        this.TBC_FUNDS_COUNT = TBC_FUNDS_COUNT;
    }

    /**
     * Labels the output MyFundData and wraps each total in single quotes, so a TOTAL_AMOUNT of
     * 12.5 prints as TOTAL_AMOUNT='12.5'. FUND_LIST prints through the list's own toString, or as
     * null, and TBC_FUNDS_COUNT is not included.
     */
    @Override
    public String toString() {
        return "MyFundData{" +
                "TOTAL_YEST_INCOME='" + TOTAL_YEST_INCOME + '\'' +
                ", TOTAL_AMOUNT='" + TOTAL_AMOUNT + '\'' +
                ", TOTAL_FROZEN_AMOUNT='" + TOTAL_FROZEN_AMOUNT + '\'' +
                ", TOTAL_INCOME='" + TOTAL_INCOME + '\'' +
                ", FUND_LIST=" + FUND_LIST +
                '}';
    }
}
