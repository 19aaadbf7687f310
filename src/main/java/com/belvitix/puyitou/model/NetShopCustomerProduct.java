/*
 * Describes one product a customer invested in, with amounts and rates as doubles and every date
 * as an unparsed string. Accessors only read and write fields. OrderType lists two int sort keys,
 * and CARDTYPE_JXQ names one CARDTYPE value, but nothing in this class compares against either.
 */
package com.belvitix.puyitou.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetShopCustomerProduct {

    /**
     * Declared separately from the constant of the same value in NetShopCustomerYHQ; changing one
     * does not change the other.
     */
    public static final int CARDTYPE_JXQ = 6;

    @IntDef({OrderType.endDate, OrderType.invest})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {
        int invest = 1;// 按投资时间
        int endDate = 2; // 按投资到期时间
    }

    //加息卷名称
    private String CardName;


    private String ACCOUNT_ID;

    private double INVEST_AMOUNT;

    private String PRODUCT_ID;

    private String PRODUCT_CODE;

    private String PRODUCT_NAME;

    /**
     * PLAN_PAYBACK_DATE and END_DATE are independent fields; nothing here keeps them in step, so
     * each must be set on its own.
     */
    private String PLAN_PAYBACK_DATE;//到期日

    private String INVEST_TIME;//投资日

    private String END_DATE;//到期日

    /**
     * Held as the raw int; any value is accepted.
     */
    private int CARDTYPE;

    private double CARD_AMOUNT;

    private double RISE_INTEREST_RATE;//加息率

    public String getACCOUNT_ID() {
        return ACCOUNT_ID;
    }

    public void setACCOUNT_ID(String ACCOUNT_ID) {
        this.ACCOUNT_ID = ACCOUNT_ID;
    }

    public double getINVEST_AMOUNT() {
        return INVEST_AMOUNT;
    }

    public void setINVEST_AMOUNT(double INVEST_AMOUNT) {
        this.INVEST_AMOUNT = INVEST_AMOUNT;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public String getPRODUCT_CODE() {
        return PRODUCT_CODE;
    }

    public void setPRODUCT_CODE(String PRODUCT_CODE) {
        this.PRODUCT_CODE = PRODUCT_CODE;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getPLAN_PAYBACK_DATE() {
        return PLAN_PAYBACK_DATE;
    }

    public void setPLAN_PAYBACK_DATE(String PLAN_PAYBACK_DATE) {
        this.PLAN_PAYBACK_DATE = PLAN_PAYBACK_DATE;
    }

    public int getCARDTYPE() {
        return CARDTYPE;
    }

    public void setCARDTYPE(int CARDTYPE) {
        this.CARDTYPE = CARDTYPE;
    }

    public double getCARD_AMOUNT() {
        return CARD_AMOUNT;
    }

    public void setCARD_AMOUNT(double CARD_AMOUNT) {
        this.CARD_AMOUNT = CARD_AMOUNT;
    }

    public double getRISE_INTEREST_RATE() {
        return RISE_INTEREST_RATE;
    }

    public void setRISE_INTEREST_RATE(double RISE_INTEREST_RATE) {
        this.RISE_INTEREST_RATE = RISE_INTEREST_RATE;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public String getINVEST_TIME() {
        return INVEST_TIME;
    }

    public void setINVEST_TIME(String INVEST_TIME) {
        this.INVEST_TIME = INVEST_TIME;
    }

    public String getEND_DATE() {
        return END_DATE;
    }

    public void setEND_DATE(String END_DATE) {
        this.END_DATE = END_DATE;
    }
}
