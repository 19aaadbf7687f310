/*
 * Mutable holder for one product offer and, through its hold fields, a position in that product:
 * term, buy window, amounts, risk labels, interest, end date and state codes. Most fields have
 * both a getter and a setter. accDate, HOLD_ID, HOLD_SHARES, EXPECT_INTEREST and isSet have
 * getters only, so callers cannot change them after the object is filled. IS_ROLLING is the only
 * field with a non-zero initial value.
 */
package com.belvitix.puyitou.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BrokerageProduct {

    /**
     * STATE_CYZ and STATE_ZT share the values 1 and 2 with BuyType.OPENED and BuyType.OPENING, so
     * a bare int cannot show which set of codes it came from.
     */
    public static final int STATE_CYZ = 1;
    public static final int STATE_ZT = 2;

    /**
     * PRODUCT_TERM 持有期
     */
    private int PRODUCT_TERM;
    /**
     * 申购开始日期
     */
    private String PRODUCT_BUY_DATE_MIN;
    /**
     * 申购结束日期
     */
    private String PRODUCT_BUY_DATE_MAX;
    /**
     * The amount limits are ints and cannot hold fractions. Nothing in this class checks that
     * INVEST_START or INVESTING_AMOUNT stays within INVEST_AMOUNT_MAX, or that INCREASE_AMOUNT is
     * positive.
     */
    private int INVEST_AMOUNT_MAX;
    private int INVESTING_AMOUNT;
    private int INVEST_START;

    /**
     * 产品发售状态
     */
    private int PRODUCT_PUB_STATE;
    /**
     * 产品id
     */
    private String PRODUCT_ID;
    /**
     * 产品名称
     */
    private String PRODUCT_NAME;
    /**
     * 增加金额
     */
    private int INCREASE_AMOUNT;
    /**
     * 产品种类
     */
    private String TYPE_NAME;
    /**
     * 风险类型
     */
    private String RISK_TYPE;
    /**
     * 风险描述
     */
    private String RISK_TYPE_NAME;

    /**
     * accDate is camel-case, unlike most of its neighbours, and its getter getAccDate follows that
     * spelling.
     */
    private String accDate;
    /**
     * 产品结息日期
     */
    private String INTEREST_DATE;
    /**
     * APPLY_INTEREST is a double here but a String in BrokerageBuyInfo and BrokerageBuyDetailInfo.
     * EXPECT_INTEREST is a double here but a String in BrokerageBuyInfo. Values copied between
     * these classes therefore need conversion.
     */
    private double APPLY_INTEREST;
    private int PRODUCT_TYPE;
    /**
     * 持仓份额
     */
    private double HOLD_SHARES;
    /**
     * 预期收益
     */
    private double EXPECT_INTEREST;
    /**
     * 兑付日期
     */
    private String END_DATE;
    /**
     * 持仓订单编号
     */
    private String HOLD_ID;
    private String PRODUCT_PUBLISH_ID;

    public String getPRODUCT_PUBLISH_ID() {
        return PRODUCT_PUBLISH_ID;
    }

    public void setPRODUCT_PUBLISH_ID(String PRODUCT_PUBLISH_ID) {
        this.PRODUCT_PUBLISH_ID = PRODUCT_PUBLISH_ID;
    }

    /**
     * This accessor reads a field declared further down the class; Java allows that, because a
     * field's position does not limit its use within methods.
     */
    public int getIS_ROLLING() {
        return IS_ROLLING;
    }

    public void setIS_ROLLING(int IS_ROLLING) {
        this.IS_ROLLING = IS_ROLLING;
    }

    /**
     * isbuy can be changed through setIsbuy, while isSet below has only a getter. This class
     * interprets neither value.
     */
    private int isbuy;
    /**
     * 是否滚动，0为非滚单；1为滚单
     */
    private int IS_ROLLING = 1;
    private int isSet;

    public int getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public String getPRODUCT_BUY_DATE_MIN() {
        return PRODUCT_BUY_DATE_MIN;
    }

    public void setPRODUCT_BUY_DATE_MIN(String PRODUCT_BUY_DATE_MIN) {
        this.PRODUCT_BUY_DATE_MIN = PRODUCT_BUY_DATE_MIN;
    }

    public double getAPPLY_INTEREST() {
        return APPLY_INTEREST;
    }

    public void setAPPLY_INTEREST(double APPLY_INTEREST) {
        this.APPLY_INTEREST = APPLY_INTEREST;
    }

    public String getINTEREST_DATE() {
        return INTEREST_DATE;
    }

    public void setINTEREST_DATE(String INTEREST_DATE) {
        this.INTEREST_DATE = INTEREST_DATE;
    }

    public int getPRODUCT_TERM() {
        return PRODUCT_TERM;
    }

    public void setPRODUCT_TERM(int PRODUCT_TERM) {
        this.PRODUCT_TERM = PRODUCT_TERM;
    }

    public String getEND_DATE() {
        return END_DATE;
    }

    public void setEND_DATE(String END_DATE) {
        this.END_DATE = END_DATE;
    }

    public int getINCREASE_AMOUNT() {
        return INCREASE_AMOUNT;
    }

    public void setINCREASE_AMOUNT(int INCREASE_AMOUNT) {
        this.INCREASE_AMOUNT = INCREASE_AMOUNT;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public int getINVEST_START() {
        return INVEST_START;
    }

    public void setINVEST_START(int INVEST_START) {
        this.INVEST_START = INVEST_START;
    }

    public String getRISK_TYPE() {
        return RISK_TYPE;
    }

    public void setRISK_TYPE(String RISK_TYPE) {
        this.RISK_TYPE = RISK_TYPE;
    }

    public String getRISK_TYPE_NAME() {
        return RISK_TYPE_NAME;
    }

    public void setRISK_TYPE_NAME(String RISK_TYPE_NAME) {
        this.RISK_TYPE_NAME = RISK_TYPE_NAME;
    }

    public int getINVESTING_AMOUNT() {
        return INVESTING_AMOUNT;
    }

    public void setINVESTING_AMOUNT(int INVESTING_AMOUNT) {
        this.INVESTING_AMOUNT = INVESTING_AMOUNT;
    }

    public int getPRODUCT_PUB_STATE() {
        return PRODUCT_PUB_STATE;
    }

    public void setPRODUCT_PUB_STATE(int PRODUCT_PUB_STATE) {
        this.PRODUCT_PUB_STATE = PRODUCT_PUB_STATE;
    }

    public int getPRODUCT_TYPE() {
        return PRODUCT_TYPE;
    }

    public void setPRODUCT_TYPE(int PRODUCT_TYPE) {
        this.PRODUCT_TYPE = PRODUCT_TYPE;
    }

    public String getPRODUCT_BUY_DATE_MAX() {
        return PRODUCT_BUY_DATE_MAX;
    }

    public void setPRODUCT_BUY_DATE_MAX(String PRODUCT_BUY_DATE_MAX) {
        this.PRODUCT_BUY_DATE_MAX = PRODUCT_BUY_DATE_MAX;
    }

    public int getINVEST_AMOUNT_MAX() {
        return INVEST_AMOUNT_MAX;
    }

    public void setINVEST_AMOUNT_MAX(int INVEST_AMOUNT_MAX) {
        this.INVEST_AMOUNT_MAX = INVEST_AMOUNT_MAX;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public void setTYPE_NAME(String TYPE_NAME) {
        this.TYPE_NAME = TYPE_NAME;
    }

    public String getAccDate() {
        return accDate;
    }

    public String getHOLD_ID() {
        return HOLD_ID;
    }

    public double getHOLD_SHARES() {
        return HOLD_SHARES;
    }

    public double getEXPECT_INTEREST() {
        return EXPECT_INTEREST;
    }

    public int getIsSet() {
        return isSet;
    }

    /**
     * SOURCE retention makes the compiler discard this annotation, so it cannot be seen at
     * runtime. Its members are implicitly public static final ints and work as plain constants;
     * for example, BuyType.CLOSE is 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BuyType {
        int OPENED = 1;
        int OPENING = 2;
        int CLOSE = 3;
    }
}
