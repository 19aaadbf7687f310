/*
 * Plain holder for one fund's code, id, name, titles, tag, level codes and change figures, with a
 * getter and a setter for each field and no logic linking them. Field names are upper-case with
 * underscores, and the accessors repeat them verbatim, as in getFUND_CODE. Any code that looks
 * these members up by name must keep that exact spelling. With no declared constructor, a new
 * instance starts with every String null and every number at 0.
 */
package com.belvitix.puyitou.model;

/**
 * 热销基金
 */

public class BestSaleFund {

    /**
     * FUND_CODE is text and FUND_ID is an int; nothing here ties the two together or checks that
     * they refer to the same fund.
     */
    private String FUND_CODE;
    private int FUND_ID;
    private String FUND_NAME;
    private String FUND_TAG;
    private int FUND_TYPE;
    private int INCOME_LEVEL;
    /**
     * INCREASE_NUM and DISCOUNT_NUM are the only fractional values. INCREASE_RANGE and
     * INDEX_INCREASE_RANGE are ints, so they cannot hold a fractional part; a value such as 2.5
     * has to be converted before it can be set.
     */
    private double INCREASE_NUM;
    private int INCREASE_RANGE;
    /**
     * INCREASE_RANGE_NAME is stored independently of INCREASE_RANGE, so setting one never updates
     * the other and the two can disagree.
     */
    private String INCREASE_RANGE_NAME;
    private String SUB_TITLE;
    private String MAIN_TITLE;

    /**
     * SAFE_LEVEL, INCOME_LEVEL and FUND_SAFE_TYPE are bare ints with no range check. Any value is
     * accepted, and an unset one reads as 0.
     */
    private int SAFE_LEVEL;
    private int INDEX_INCREASE_RANGE;
    /**
     * RECOMMEND_REASON, like the titles and FUND_TAG, stays null until it is set, so display code
     * must handle null.
     */
    private String RECOMMEND_REASON;
    private double DISCOUNT_NUM;
    private int FUND_SAFE_TYPE;

    public double getINCREASE_NUM() {
        return INCREASE_NUM;
    }

    public void setINCREASE_NUM(double INCREASE_NUM) {
        this.INCREASE_NUM = INCREASE_NUM;
    }

    public int getFUND_SAFE_TYPE() {
        return FUND_SAFE_TYPE;
    }

    public void setFUND_SAFE_TYPE(int FUND_SAFE_TYPE) {
        this.FUND_SAFE_TYPE = FUND_SAFE_TYPE;
    }

    public String getFUND_CODE() {
        return FUND_CODE;
    }

    public void setFUND_CODE(String FUND_CODE) {
        this.FUND_CODE = FUND_CODE;
    }

    public String getINCREASE_RANGE_NAME() {
        return INCREASE_RANGE_NAME;
    }

    public void setINCREASE_RANGE_NAME(String INCREASE_RANGE_NAME) {
        this.INCREASE_RANGE_NAME = INCREASE_RANGE_NAME;
    }

    public int getFUND_ID() {
        return FUND_ID;
    }

    public void setFUND_ID(int FUND_ID) {
        this.FUND_ID = FUND_ID;
    }

    public int getINCOME_LEVEL() {
        return INCOME_LEVEL;
    }

    public void setINCOME_LEVEL(int INCOME_LEVEL) {
        this.INCOME_LEVEL = INCOME_LEVEL;
    }

    public double getDISCOUNT_NUM() {
        return DISCOUNT_NUM;
    }

    public void setDISCOUNT_NUM(double DISCOUNT_NUM) {
        this.DISCOUNT_NUM = DISCOUNT_NUM;
    }

    public String getFUND_NAME() {
        return FUND_NAME;
    }

    public void setFUND_NAME(String FUND_NAME) {
        this.FUND_NAME = FUND_NAME;
    }

    public String getSUB_TITLE() {
        return SUB_TITLE;
    }

    public void setSUB_TITLE(String SUB_TITLE) {
        this.SUB_TITLE = SUB_TITLE;
    }

    public String getFUND_TAG() {
        return FUND_TAG;
    }

    public void setFUND_TAG(String FUND_TAG) {
        this.FUND_TAG = FUND_TAG;
    }

    public int getINCREASE_RANGE() {
        return INCREASE_RANGE;
    }

    public void setINCREASE_RANGE(int INCREASE_RANGE) {
        this.INCREASE_RANGE = INCREASE_RANGE;
    }

    public int getSAFE_LEVEL() {
        return SAFE_LEVEL;
    }

    public void setSAFE_LEVEL(int SAFE_LEVEL) {
        this.SAFE_LEVEL = SAFE_LEVEL;
    }

    public int getINDEX_INCREASE_RANGE() {
        return INDEX_INCREASE_RANGE;
    }

    public void setINDEX_INCREASE_RANGE(int INDEX_INCREASE_RANGE) {
        this.INDEX_INCREASE_RANGE = INDEX_INCREASE_RANGE;
    }

    public String getRECOMMEND_REASON() {
        return RECOMMEND_REASON;
    }

    public void setRECOMMEND_REASON(String RECOMMEND_REASON) {
        this.RECOMMEND_REASON = RECOMMEND_REASON;
    }

    public int getFUND_TYPE() {
        return FUND_TYPE;
    }

    public void setFUND_TYPE(int FUND_TYPE) {
        this.FUND_TYPE = FUND_TYPE;
    }

    public String getMAIN_TITLE() {
        return MAIN_TITLE;
    }

    public void setMAIN_TITLE(String MAIN_TITLE) {
        this.MAIN_TITLE = MAIN_TITLE;
    }
}
