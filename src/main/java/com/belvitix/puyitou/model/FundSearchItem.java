/*
 * Immutable search result holding a short name, a fund code and a one-year ratio. It can only be
 * made through its Builder because the constructor is private. The Builder's constructor takes the
 * name and code up front, while ratio1year is optional and stays 0.0 if never set. getShowRatio
 * turns the stored ratio into display text.
 */
package com.belvitix.puyitou.model;

import com.belvitix.lib.utils.MoneyUtils;

/**
 * @Action 基金搜索出的结果
 */

public class FundSearchItem {
    private final String short_name;
    private final String fund_code;
    private final double ratio1year;

    private FundSearchItem(Builder builder) {
        short_name = builder.short_name;
        fund_code = builder.fund_code;
        ratio1year = builder.ratio1year;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getFund_code() {
        return fund_code;
    }

    public double getRatio1year() {
        return ratio1year;
    }

    /**
     * Appends a percent sign to MoneyUtils.format's output without scaling, so the ratio must
     * already be in percent units. A stored 12.5 shows as the formatted 12.5 followed by %, not as
     * 1250%.
     */
    public String getShowRatio() {
        return MoneyUtils.format(ratio1year) + "%";
    }

    @Override
    public String toString() {
        return "FundSearchItem{" +
                "short_name='" + short_name + '\'' +
                ", fund_code='" + fund_code + '\'' +
                ", ratio1year=" + ratio1year +
                '}';
    }


    public static final class Builder {
        private String short_name;
        private String fund_code;
        private double ratio1year;

        /**
         * Name and code are required here; the short_name and fund_code methods below only
         * overwrite them.
         */
        public Builder(String short_name, String fund_code) {
            this.short_name = short_name;
            this.fund_code = fund_code;
        }

        public Builder short_name(String short_name) {
            this.short_name = short_name;
            return this;
        }

        public Builder fund_code(String fund_code) {
            this.fund_code = fund_code;
            return this;
        }

        public Builder ratio1year(double ratio1year) {
            this.ratio1year = ratio1year;
            return this;
        }

        public FundSearchItem build() {
            return new FundSearchItem(this);
        }
    }
}
