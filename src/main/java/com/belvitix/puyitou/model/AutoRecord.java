/*
 * Paged list of auto-invest records. total holds a count and rows holds the entries as RowsBean
 * items. The two are set independently and never checked against each other, so total need not
 * equal rows.size().
 */
package com.belvitix.puyitou.model;

import java.util.List;

public class AutoRecord {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, and gives null until setRows has been called.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One invest record. INVEST_TIME and INTEREST_DATE stay raw strings with no parsing, and
     * INVEST_AMOUNT and AMOUNT_RATE are plain doubles. No method formats or checks any of them.
     */
    public static class RowsBean {

        private String INVEST_TIME;
        private int PRODUCT_ID;
        private String INTEREST_DATE;
        private String PRODUCT_NAME;
        private double INVEST_AMOUNT;
        private double AMOUNT_RATE;

        public String getINVEST_TIME() {
            return INVEST_TIME;
        }

        public void setINVEST_TIME(String INVEST_TIME) {
            this.INVEST_TIME = INVEST_TIME;
        }

        public int getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(int PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public String getINTEREST_DATE() {
            return INTEREST_DATE;
        }

        public void setINTEREST_DATE(String INTEREST_DATE) {
            this.INTEREST_DATE = INTEREST_DATE;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public double getINVEST_AMOUNT() {
            return INVEST_AMOUNT;
        }

        public void setINVEST_AMOUNT(double INVEST_AMOUNT) {
            this.INVEST_AMOUNT = INVEST_AMOUNT;
        }

        public double getAMOUNT_RATE() {
            return AMOUNT_RATE;
        }

        public void setAMOUNT_RATE(double AMOUNT_RATE) {
            this.AMOUNT_RATE = AMOUNT_RATE;
        }
    }
}
