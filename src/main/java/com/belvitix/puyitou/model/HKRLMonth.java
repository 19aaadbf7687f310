package com.belvitix.puyitou.model;

import java.util.ArrayList;

/**
 * The months of the repayment calendar that hold repayments, each row "yyyy-MM", nearest first.
 */
public class HKRLMonth {

    private ArrayList<String> rows;

    public ArrayList<String> getRows() {
        return rows;
    }
}
