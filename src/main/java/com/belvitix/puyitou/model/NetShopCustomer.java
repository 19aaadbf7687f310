/*
 * Builds a customer record by copying values from a NetShopSearch result. DUIHUANAMOUNT and
 * ENDAMOUNT start at 0 and change only through their setters. There is no no-argument constructor,
 * so every instance is made from a search object.
 */
package com.belvitix.puyitou.model;

public class NetShopCustomer {
    private String PHONENUM;
    private double SUMINVEST;
    private double ZX_SUMAMOUNT;
    private double PS_SUMAMOUNT;
    private double USEABLE_AMOUNT;
    private String USER_ID;
    private String REALNAME;
    private double DUIHUANAMOUNT;
    private double ENDAMOUNT;

    /**
     * The search must be non-null, or the first getter call throws a NullPointerException.
     * REALNAME is taken from getUSER_CNAME, not from a same-named getter. The copied values are
     * independent of the search afterwards, except that String references are shared.
     */
    public NetShopCustomer(NetShopSearch search) {
        this.PHONENUM = search.getPHONENUM();
        this.REALNAME = search.getUSER_CNAME();
        this.SUMINVEST = search.getSUMINVEST();
        this.ZX_SUMAMOUNT = search.getZX_SUMAMOUNT();
        this.PS_SUMAMOUNT = search.getPS_SUMAMOUNT();
        this.USEABLE_AMOUNT = search.getUSEABLE_AMOUNT();
        this.USER_ID = search.getUSER_ID();
        // Both amounts are not supplied by the search and begin at 0.
        this.DUIHUANAMOUNT = 0;
        this.ENDAMOUNT = 0;
    }

    public String getPHONENUM() {
        return PHONENUM;
    }

    public void setPHONENUM(String value) {
        this.PHONENUM = value;
    }

    public double getSUMINVEST() {
        return SUMINVEST;
    }

    public void setSUMINVEST(double value) {
        this.SUMINVEST = value;
    }

    public double getZX_SUMAMOUNT() {
        return ZX_SUMAMOUNT;
    }

    public void setZX_SUMAMOUNT(double value) {
        this.ZX_SUMAMOUNT = value;
    }

    public double getPS_SUMAMOUNT() {
        return PS_SUMAMOUNT;
    }

    public void setPS_SUMAMOUNT(double value) {
        this.PS_SUMAMOUNT = value;
    }

    public double getUSEABLE_AMOUNT() {
        return USEABLE_AMOUNT;
    }

    public void setUSEABLE_AMOUNT(double value) {
        this.USEABLE_AMOUNT = value;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String value) {
        this.USER_ID = value;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public void setREALNAME(String value) {
        this.REALNAME = value;
    }

    public double getDUIHUANAMOUNT() {
        return DUIHUANAMOUNT;
    }

    public void setDUIHUANAMOUNT(double value) {
        this.DUIHUANAMOUNT = value;
    }

    public double getENDAMOUNT() {
        return ENDAMOUNT;
    }

    public void setENDAMOUNT(double value) {
        this.ENDAMOUNT = value;
    }
}
