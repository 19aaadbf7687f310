/*
 * Holds a commission summary: top-level totals and monthly figures, two nested investment-summary
 * holders, and a list of detail rows. The classes contain no logic, and each accessor stores or
 * returns the value exactly as given. The nested classes are static, so they can be created
 * without an outer instance. Until they are set, doubles and the int are 0 and the nested objects
 * and the list are null, so readers must handle null.
 */
package com.belvitix.puyitou.model;

import java.util.List;

public class NetShopCommission {
    private double COMMISSON_SUM;
    private double INVESTAMOUNT;
    /**
     * Null until set; reading its amounts requires a null check first.
     */
    private PSINVESTINFOBean PS_INVEST_INFO;
    private int MONTH;
    private double SUMINVESTAMOUNT;
    private double COMMISSON_MONTH;
    /**
     * Null until set, like PS_INVEST_INFO.
     */
    private ZXINVESTINFOBean ZX_INVEST_INFO;
    private List<COMMISSIONDETAILSBean> COMMISSIONDETAILS;

    public double getCOMMISSON_SUM() {
        return COMMISSON_SUM;
    }

    public void setCOMMISSON_SUM(double value) {
        this.COMMISSON_SUM = value;
    }

    public double getINVESTAMOUNT() {
        return INVESTAMOUNT;
    }

    public void setINVESTAMOUNT(double value) {
        this.INVESTAMOUNT = value;
    }

    public PSINVESTINFOBean getPS_INVEST_INFO() {
        return PS_INVEST_INFO;
    }

    public void setPS_INVEST_INFO(PSINVESTINFOBean value) {
        this.PS_INVEST_INFO = value;
    }

    public int getMONTH() {
        return MONTH;
    }

    public void setMONTH(int value) {
        this.MONTH = value;
    }

    public double getSUMINVESTAMOUNT() {
        return SUMINVESTAMOUNT;
    }

    public void setSUMINVESTAMOUNT(double value) {
        this.SUMINVESTAMOUNT = value;
    }

    public double getCOMMISSON_MONTH() {
        return COMMISSON_MONTH;
    }

    public void setCOMMISSON_MONTH(double value) {
        this.COMMISSON_MONTH = value;
    }

    public ZXINVESTINFOBean getZX_INVEST_INFO() {
        return ZX_INVEST_INFO;
    }

    public void setZX_INVEST_INFO(ZXINVESTINFOBean value) {
        this.ZX_INVEST_INFO = value;
    }

    /**
     * Returns the list reference itself, not a copy. Changes made through it change this object's
     * list, and the result is null until a list is set.
     */
    public List<COMMISSIONDETAILSBean> getCOMMISSIONDETAILS() {
        return COMMISSIONDETAILS;
    }

    /**
     * Stores the caller's list reference directly. Later changes to that list are visible here.
     */
    public void setCOMMISSIONDETAILS(List<COMMISSIONDETAILSBean> value) {
        this.COMMISSIONDETAILS = value;
    }

    /**
     * Leaf holder of three doubles. Each is 0 until set, and no total is checked against the month
     * or year values.
     */
    public static class PSINVESTINFOBean {
        private double INVEST_AMOUNT_PS_MONTH;
        private double INVEST_AMOUNT_PS_YEAR;
        private double INVEST_AMOUNT_PS_TOTAL;

        public double getINVEST_AMOUNT_PS_MONTH() {
            return INVEST_AMOUNT_PS_MONTH;
        }

        public void setINVEST_AMOUNT_PS_MONTH(double value) {
            this.INVEST_AMOUNT_PS_MONTH = value;
        }

        public double getINVEST_AMOUNT_PS_YEAR() {
            return INVEST_AMOUNT_PS_YEAR;
        }

        public void setINVEST_AMOUNT_PS_YEAR(double value) {
            this.INVEST_AMOUNT_PS_YEAR = value;
        }

        public double getINVEST_AMOUNT_PS_TOTAL() {
            return INVEST_AMOUNT_PS_TOTAL;
        }

        public void setINVEST_AMOUNT_PS_TOTAL(double value) {
            this.INVEST_AMOUNT_PS_TOTAL = value;
        }
    }

    /**
     * Leaf holder with the same shape as PSINVESTINFOBean. Its total is named differently:
     * TOTAL_INVEST_AMOUNT_ZX, not INVEST_AMOUNT_ZX_TOTAL.
     */
    public static class ZXINVESTINFOBean {
        private double INVEST_AMOUNT_ZX_MONTH;
        private double INVEST_AMOUNT_ZX_YEAR;
        private double TOTAL_INVEST_AMOUNT_ZX;

        public double getINVEST_AMOUNT_ZX_MONTH() {
            return INVEST_AMOUNT_ZX_MONTH;
        }

        public void setINVEST_AMOUNT_ZX_MONTH(double value) {
            this.INVEST_AMOUNT_ZX_MONTH = value;
        }

        public double getINVEST_AMOUNT_ZX_YEAR() {
            return INVEST_AMOUNT_ZX_YEAR;
        }

        public void setINVEST_AMOUNT_ZX_YEAR(double value) {
            this.INVEST_AMOUNT_ZX_YEAR = value;
        }

        public double getTOTAL_INVEST_AMOUNT_ZX() {
            return TOTAL_INVEST_AMOUNT_ZX;
        }

        public void setTOTAL_INVEST_AMOUNT_ZX(double value) {
            this.TOTAL_INVEST_AMOUNT_ZX = value;
        }
    }

    /**
     * One row of the detail list. TRANS_TIME stays as text and is never parsed here, so any
     * ordering or formatting is left to callers.
     */
    public static class COMMISSIONDETAILSBean {
        private String TRANS_TYPE_NAME;
        private double TRADE_AMOUNT;
        private String TRANS_TIME;

        public String getTRANS_TYPE_NAME() {
            return TRANS_TYPE_NAME;
        }

        public void setTRANS_TYPE_NAME(String value) {
            this.TRANS_TYPE_NAME = value;
        }

        public double getTRADE_AMOUNT() {
            return TRADE_AMOUNT;
        }

        public void setTRADE_AMOUNT(double value) {
            this.TRADE_AMOUNT = value;
        }

        public String getTRANS_TIME() {
            return TRANS_TIME;
        }

        public void setTRANS_TIME(String value) {
            this.TRANS_TIME = value;
        }
    }
}
