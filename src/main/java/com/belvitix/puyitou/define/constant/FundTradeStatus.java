/*
 * Turns fund trade status codes into localized text and gives fixed default and proceed labels
 * from string resources.
 */
package com.belvitix.puyitou.define.constant;

import android.content.Context;

import com.belvitix.puyitou.R;

public class FundTradeStatus {

    public static String getTradeStatusText(Context mContext, String code) {
        // A null code throws NullPointerException in a String switch. Codes must be the exact
        // two-character strings, so "7" does not match "07".
        switch (code) {
            case "00":
                return mContext.getString(R.string.fund_trade_status_dfh);
            case "01":
                return mContext.getString(R.string.fund_trade_status_dgd);
            case "02":
                return mContext.getString(R.string.fund_trade_status_db);
            case "04":
                return mContext.getString(R.string.fund_trade_status_fd);
            case "05":
                return mContext.getString(R.string.fund_trade_status_yc);
            case "06":
                return mContext.getString(R.string.fund_trade_status_yb);
            case "07":
                return mContext.getString(R.string.fund_trade_status_yqr);
            case "08":
                return mContext.getString(R.string.fund_trade_status_yjs);
            // "03" and any code not listed return null, so callers must handle null before showing
            // it.
            default:
                return null;
        }
    }

    public static String getDefaultTradeStatus(Context mContext) {
        // This uses the same resource as code "07", so the default text equals that status's text.
        return mContext.getString(R.string.fund_trade_status_yqr);
    }

    public static String getProceedText(Context context) {
        return context.getString(R.string.fund_trade_proceed);
    }
}
