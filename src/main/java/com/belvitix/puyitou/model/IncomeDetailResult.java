package com.belvitix.puyitou.model;

import java.util.ArrayList;

/**
 * The whole income-detail reply: the two totals and one page of rows.
 */
public class IncomeDetailResult {

    private double ungatherinterest;
    private double totalInterest;
    private ArrayList<IncomeDetail> rows;

    public double getUngatherinterest() {
        return ungatherinterest;
    }

    public double getTotalInterest() {
        return totalInterest;
    }

    public ArrayList<IncomeDetail> getRows() {
        return rows;
    }
}
