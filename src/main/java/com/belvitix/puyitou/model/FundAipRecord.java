package com.belvitix.puyitou.model;

import android.content.Context;
import com.belvitix.puyitou.define.constant.FundTradeStatus;

/**
 * One deduction made by a fixed-investment plan.
 */
public class FundAipRecord {
    private String INVEST_DATE;
    private double INVEST_AMOUNT;
    private String TRADE_STATUS;

    /**
     * Text of the deduction's trade status, with the confirmed text when the reply has none.
     */
    public String getInvestState(Context context) {
        if (TRADE_STATUS == null) {
            return FundTradeStatus.getDefaultTradeStatus(context);
        }
        return FundTradeStatus.getTradeStatusText(context, TRADE_STATUS);
    }

    public String getINVEST_DATE() {
        return INVEST_DATE;
    }

    public double getINVEST_AMOUNT() {
        return INVEST_AMOUNT;
    }

    public String getTRADE_STATUS() {
        return TRADE_STATUS;
    }

}
