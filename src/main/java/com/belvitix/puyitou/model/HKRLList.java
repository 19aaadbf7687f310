package com.belvitix.puyitou.model;

import java.util.ArrayList;

/**
 * One month of the repayment calendar: the amounts received and still to collect, and its rows.
 */
public class HKRLList {

    private double received;
    private double uncollected;
    private ArrayList<HKRLItem> rows;

    public double getReceived() {
        return received;
    }

    public double getUncollected() {
        return uncollected;
    }

    public ArrayList<HKRLItem> getRows() {
        return rows;
    }
}
