/*
 * Holds one repayment entry: product and account identifiers, date, invest state, principal and
 * expected interest, plus a repayment status that isBack turns into a boolean. Values come in
 * through the only constructor, which takes all ten, and the setters can change them later.
 */
package com.belvitix.puyitou.model;

public class HKRLItem {

    private String PRODUCT_ID;

    private String ACCOUNT_ID;

    private String PRODUCT_NAME;
    private int INVEST_STATE;

    /**
     * Stored as a String here, while GSProduct keeps productTypeId as an int, so comparing the two
     * needs a conversion.
     */
    private String PRODUCT_TYPE_ID;
    private String DATE;

    private String TRANSFER_ID;


    /**
     * 投资金额，本金
     */
    private double INVEST_AMOUNT;
    /**
     * 预期收益
     */
    private double EXPECTED_INTEREST;
    /**
     * 状态，0 是没还，1是投资记录已还；2是债权已还
     */
    private int STATUE;


    /**
     * The parameter order differs from the field order: STATUE comes before INVEST_AMOUNT and
     * EXPECTED_INTEREST. Those two doubles sit last, where swapping them would still compile.
     */
    public HKRLItem(String PRODUCT_ID, String ACCOUNT_ID, String PRODUCT_NAME, int INVEST_STATE, String PRODUCT_TYPE_ID, String DATE, String TRANSFER_ID, int STATUE, double INVEST_AMOUNT, double EXPECTED_INTEREST) {
        this.PRODUCT_ID = PRODUCT_ID;
        this.ACCOUNT_ID = ACCOUNT_ID;
        this.PRODUCT_NAME = PRODUCT_NAME;
        this.INVEST_STATE = INVEST_STATE;
        this.PRODUCT_TYPE_ID = PRODUCT_TYPE_ID;
        this.DATE = DATE;
        this.TRANSFER_ID = TRANSFER_ID;
        this.STATUE = STATUE;
        this.INVEST_AMOUNT = INVEST_AMOUNT;
        this.EXPECTED_INTEREST = EXPECTED_INTEREST;

    }

    /**
     * True for STATUE 1 or 2. Zero and any other value, such as an unknown 3 or a negative code,
     * count as not yet repaid.
     */
    public boolean isBack(){
        return STATUE==1||STATUE==2;
    }
    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }


    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public int getSTATUE() {
        return STATUE;
    }

    public void setSTATUE(int STATUE) {
        this.STATUE = STATUE;
    }


    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public String getACCOUNT_ID() {
        return ACCOUNT_ID;
    }

    public void setACCOUNT_ID(String ACCOUNT_ID) {
        this.ACCOUNT_ID = ACCOUNT_ID;
    }

    public int getINVEST_STATE() {
        return INVEST_STATE;
    }

    public void setINVEST_STATE(int INVEST_STATE) {
        this.INVEST_STATE = INVEST_STATE;
    }

    public String getPRODUCT_TYPE_ID() {
        return PRODUCT_TYPE_ID;
    }

    public void setPRODUCT_TYPE_ID(String PRODUCT_TYPE_ID) {
        this.PRODUCT_TYPE_ID = PRODUCT_TYPE_ID;
    }

    public String getTRANSFER_ID() {
        return TRANSFER_ID;
    }

    public void setTRANSFER_ID(String TRANSFER_ID) {
        this.TRANSFER_ID = TRANSFER_ID;
    }

    public double getINVEST_AMOUNT() {
        return INVEST_AMOUNT;
    }

    public void setINVEST_AMOUNT(double INVEST_AMOUNT) {
        this.INVEST_AMOUNT = INVEST_AMOUNT;
    }

    public double getEXPECTED_INTEREST() {
        return EXPECTED_INTEREST;
    }

    public void setEXPECTED_INTEREST(double EXPECTED_INTEREST) {
        this.EXPECTED_INTEREST = EXPECTED_INTEREST;
    }




}
