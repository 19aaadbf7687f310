package com.belvitix.puyitou.model;

/**
 * One investment's income row. Field names are the reply's keys; PRODUCT_TYPE_ID 5 is a bank
 * product, shown under BANK_SHORTNAME.
 */
public class IncomeDetail {

    private int PRODUCT_TYPE_ID;
    private String BANK_SHORTNAME;
    private String PRODUCT_NAME;
    private String APPLY_ENDDATE;
    private double UNGATHER_INTEREST;

    public int getPRODUCT_TYPE_ID() {
        return PRODUCT_TYPE_ID;
    }

    public String getBANK_SHORTNAME() {
        return BANK_SHORTNAME;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public String getAPPLY_ENDDATE() {
        return APPLY_ENDDATE;
    }

    public double getUNGATHER_INTEREST() {
        return UNGATHER_INTEREST;
    }
}
