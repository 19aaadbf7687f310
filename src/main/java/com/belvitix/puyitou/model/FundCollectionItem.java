/*
 * Models one page of favourites as a total plus RowsBean rows. Each row carries a fund's code,
 * name, type, net value and date, and its daily change. It also carries the two yield figures that
 * apply to money funds, and isMoneyFund tells a caller which set of figures fits the row.
 */
package com.belvitix.puyitou.model;

import java.util.List;

/**
 * One page of the user's favourite funds; total is the count of all favourites.
 */
public class FundCollectionItem {
    private int total;
    /**
     * Nothing here replaces a missing list with an empty one, so this may be null when the reply
     * has no rows.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String fund_code;
        private String fund_name;
        private int fund_type;
        private double netValue;
        private String netDate;
        // 日涨跌幅
        private double day1ud;
        // 七日年化收益率 (货币基金)
        private double annual_roi;
        // 万份收益 (货币基金)
        private double return_income;

        // fund_type of a money market fund, as in FundUtil.getFundTypeName
        public static final int FUND_TYPE_MONEY = 4;

        /**
         * This is an exact match on 4. Any other fund_type counts as non-money, including the
         * default 0 of an unset field.
         */
        public boolean isMoneyFund() {
            return fund_type == FUND_TYPE_MONEY;
        }

        /**
         * Returns netDate unchanged, the same value that getNetDate returns.
         */
        public String getShowNetDate() {
            return netDate;
        }

        public String getFund_code() {
            return fund_code;
        }

        public String getFund_name() {
            return fund_name;
        }

        public int getFund_type() {
            return fund_type;
        }

        public double getNetValue() {
            return netValue;
        }

        public String getNetDate() {
            return netDate;
        }

        public double getDay1ud() {
            return day1ud;
        }

        public double getAnnual_roi() {
            return annual_roi;
        }

        public double getReturn_income() {
            return return_income;
        }

    }
}
