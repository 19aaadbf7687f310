/*
 * Holds one customer's investment record: an end time, an end flag, an amount, product and user
 * identifiers, and names. Each field has a plain getter and setter with no checks.
 */
package com.belvitix.puyitou.model;

public class EndDateCustomer {
    /**
     * ENDTIME is kept as text and never parsed here, so comparing end times needs the caller's own
     * parsing.
     */
    private String ENDTIME ;
    /**
     * An int flag with no meaning assigned in this class. When unset it reads 0.
     */
    private int END_FLAG ;
    /**
     * A double, so decimal amounts fit but are subject to binary floating-point rounding.
     */
    private double INVEST_AMOUNT ;
    private String LOGIN_NAME ;
    private String PRODUCT_ID ;
    private String PRODUCT_NAME ;
    private String USERID ;
    private String USER_CNAME ;

    public String getENDTIME() {
        return ENDTIME;
    }

    public void setENDTIME(String ENDTIME) {
        this.ENDTIME = ENDTIME;
    }

    public int getEND_FLAG() {
        return END_FLAG;
    }

    public void setEND_FLAG(int END_FLAG) {
        this.END_FLAG = END_FLAG;
    }

    public double getINVEST_AMOUNT() {
        return INVEST_AMOUNT;
    }

    public void setINVEST_AMOUNT(double INVEST_AMOUNT) {
        this.INVEST_AMOUNT = INVEST_AMOUNT;
    }

    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String LOGIN_NAME) {
        this.LOGIN_NAME = LOGIN_NAME;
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

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public String getUSER_CNAME() {
        return USER_CNAME;
    }

    public void setUSER_CNAME(String USER_CNAME) {
        this.USER_CNAME = USER_CNAME;
    }
}
