/*
 * Holds one flat record of fourteen values, each read and written through a plain getter/setter
 * pair with no checks, defaults or derived values. No annotation renames the fields, so any
 * name-based mapping into this class must use keys spelled exactly like these uppercase field
 * names.
 */
package com.belvitix.puyitou.model;

public class NetShopSearch {
    /**
     * The int IS_ flags start at 0 when never set, so an unset flag and a flag set to 0 look the
     * same.
     */
    private int IS_BK;
    private int IS_INVEST_FLAG;
    private int IS_PS_INVEST;
    /**
     * Declared double, unlike the other IS_ fields, so its getter and setter pass doubles, and an
     * int flag compared against it is widened first.
     */
    private double IS_YL_INVEST;
    private int IS_ZX_INVEST;
    private String PHONENUM;
    /**
     * Amount fields are binary doubles, so a sum of several can show small rounding differences
     * when formatted.
     */
    private double PS_SUMAMOUNT;
    private String REALNAME;
    /**
     * Kept as the raw string it was given. Nothing here parses it, so any ordering or date logic
     * happens elsewhere.
     */
    private String REGIST_TIME;
    private double SUMINVEST;
    private double USEABLE_AMOUNT;
    private String USER_CNAME;
    /**
     * The user id is a String, not a number, so leading zeros or non-digit ids pass through
     * unchanged.
     */
    private String USER_ID;
    private double ZX_SUMAMOUNT;
    public int getIS_BK() {
        return IS_BK;
    }
    public void setIS_BK(int IS_BK) {
        this.IS_BK = IS_BK;
    }
    public int getIS_INVEST_FLAG() {
        return IS_INVEST_FLAG;
    }
    public void setIS_INVEST_FLAG(int IS_INVEST_FLAG) {
        this.IS_INVEST_FLAG = IS_INVEST_FLAG;
    }
    public int getIS_PS_INVEST() {
        return IS_PS_INVEST;
    }
    public void setIS_PS_INVEST(int IS_PS_INVEST) {
        this.IS_PS_INVEST = IS_PS_INVEST;
    }
    public double getIS_YL_INVEST() {
        return IS_YL_INVEST;
    }
    public void setIS_YL_INVEST(double IS_YL_INVEST) {
        this.IS_YL_INVEST = IS_YL_INVEST;
    }
    public int getIS_ZX_INVEST() {
        return IS_ZX_INVEST;
    }
    public void setIS_ZX_INVEST(int IS_ZX_INVEST) {
        this.IS_ZX_INVEST = IS_ZX_INVEST;
    }
    public String getPHONENUM() {
        return PHONENUM;
    }
    public void setPHONENUM(String PHONENUM) {
        this.PHONENUM = PHONENUM;
    }
    public double getPS_SUMAMOUNT() {
        return PS_SUMAMOUNT;
    }
    public void setPS_SUMAMOUNT(double PS_SUMAMOUNT) {
        this.PS_SUMAMOUNT = PS_SUMAMOUNT;
    }
    public String getREALNAME() {
        return REALNAME;
    }
    public void setREALNAME(String REALNAME) {
        this.REALNAME = REALNAME;
    }
    public String getREGIST_TIME() {
        return REGIST_TIME;
    }
    public void setREGIST_TIME(String REGIST_TIME) {
        this.REGIST_TIME = REGIST_TIME;
    }
    public double getSUMINVEST() {
        return SUMINVEST;
    }
    public void setSUMINVEST(double SUMINVEST) {
        this.SUMINVEST = SUMINVEST;
    }
    public double getUSEABLE_AMOUNT() {
        return USEABLE_AMOUNT;
    }
    public void setUSEABLE_AMOUNT(double USEABLE_AMOUNT) {
        this.USEABLE_AMOUNT = USEABLE_AMOUNT;
    }
    public String getUSER_CNAME() {
        return USER_CNAME;
    }
    public void setUSER_CNAME(String USER_CNAME) {
        this.USER_CNAME = USER_CNAME;
    }
    public String getUSER_ID() {
        return USER_ID;
    }
    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }
    public double getZX_SUMAMOUNT() {
        return ZX_SUMAMOUNT;
    }
    public void setZX_SUMAMOUNT(double ZX_SUMAMOUNT) {
        this.ZX_SUMAMOUNT = ZX_SUMAMOUNT;
    }
}
