/*
 * Holds one page of fund rows, where Bean mirrors each row's snake_case keys with the same fields
 * as Fund except the six-month ratio, the selected reasons and the discount.
 */
package com.belvitix.puyitou.model;

import java.util.List;

/**
 * One page of the all-funds list of a category.
 */
public class FundAllItem {
    private List<Bean> rows;

    /**
     * Null when the reply has no rows key, so callers have to check before iterating.
     */
    public List<Bean> getRows() {
        return rows;
    }

    public static class Bean {
        private String short_name;
        private String fund_code;
        private double net_value;
        private double accumulative_value;
        private double ratio1day;
        private double ratio1year;
        /**
         * Fund type code stored as an int, which reads as 0 when the key is missing.
         */
        private int style_level_one;

        public String getShort_name() {
            return short_name;
        }

        public String getFund_code() {
            return fund_code;
        }

        public double getNet_value() {
            return net_value;
        }

        public double getAccumulative_value() {
            return accumulative_value;
        }

        public double getRatio1day() {
            return ratio1day;
        }

        public double getRatio1year() {
            return ratio1year;
        }

        public int getStyle_level_one() {
            return style_level_one;
        }

    }
}
