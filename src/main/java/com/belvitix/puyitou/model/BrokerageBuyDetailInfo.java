/*
 * Read-only view of one held purchase: every field has a getter, but there are no setters and no
 * constructor taking values. Its contents can therefore come only from deserialization or
 * reflection; otherwise they stay at their defaults, null for Strings and 0 for numbers.
 */
package com.belvitix.puyitou.model;

import java.io.Serializable;

public class BrokerageBuyDetailInfo implements Serializable {

    private String HOLD_ID;
    private String PRODUCT_NAME;
    private double HOLD_SHARES;
    /**
     * IS_ROLLING, IS_GC_INVEST and isSet are ints, not booleans, and this class gives no meaning
     * to their values.
     */
    private int IS_ROLLING;
    private double EXPECT_INTEREST;
    private int IS_GC_INVEST;
    private String BANK_NAME;
    private String RISK_TYPE_NAME;
    private String CHANNEL_ID;
    /**
     * APPLY_INTEREST is a String while EXPECT_INTEREST and HOLD_SHARES are doubles. Only the
     * latter two can be used in arithmetic without parsing first.
     */
    private String APPLY_INTEREST;
    private String END_DATE;
    private int isSet;
    private String INVEST_TIME;
    private String BANK_NO;
    private String TYPE_NAME;
    private int PRODUCT_TERM;

    public String getHOLD_ID() {
        return HOLD_ID;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public int getIS_ROLLING() {
        return IS_ROLLING;
    }

    public double getHOLD_SHARES() {
        return HOLD_SHARES;
    }

    public String getAPPLY_INTEREST() {
        return APPLY_INTEREST;
    }
    public double getEXPECT_INTEREST() {
        return EXPECT_INTEREST;
    }

    public int getPRODUCT_TERM() {
        return PRODUCT_TERM;
    }


    public int getIS_GC_INVEST() {
        return IS_GC_INVEST;
    }

    public String getEND_DATE() {
        return END_DATE;
    }

    public String getBANK_NO() {
        return BANK_NO;
    }

    public String getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public String getRISK_TYPE_NAME() {
        return RISK_TYPE_NAME;
    }

    public String getINVEST_TIME() {
        return INVEST_TIME;
    }

    public String getBANK_NAME() {
        return BANK_NAME;
    }
    public int getIsSet () {return isSet;}
}
