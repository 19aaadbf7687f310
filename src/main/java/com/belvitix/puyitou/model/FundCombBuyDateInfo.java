package com.belvitix.puyitou.model;

import java.io.Serializable;

/**
 * One buy date of a combination (rest/fund/group/fundbuyinfo, rows[]); matched against the profit
 * chart's dates.
 */
public class FundCombBuyDateInfo implements Serializable {
    private String date;

    public String getDate() {
        return date;
    }
}
