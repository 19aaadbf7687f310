package com.belvitix.puyitou.model;

/**
 * One row of a fund list (featured or hot funds), read by Gson from the rows array of the reply.
 * style_level_one is the fund type code FundUtil.getFundTypeName reads (4 money market, 5 short term).
 */
public class Fund {
    private String short_name;
    private String fund_code;
    private double net_value;
    private double accumulative_value;
    private double ratio1day;
    private double ratio6month;
    private double ratio1year;
    private int style_level_one;
    private String selected_reasons;
    private double discount;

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

    public double getRatio6month() {
        return ratio6month;
    }

    public double getRatio1year() {
        return ratio1year;
    }

    public int getStyle_level_one() {
        return style_level_one;
    }

    public String getSelected_reasons() {
        return selected_reasons;
    }

    public double getDiscount() {
        return discount;
    }

}
