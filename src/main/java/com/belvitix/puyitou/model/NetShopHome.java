/*
 * Holds dashboard counts for a shop: monthly and yearly registration and investor counts, a
 * customer total, a nested pair of cumulative totals, client counts by end status, a balance and
 * an institution string. The only constructor takes all eleven values in field-declaration order
 * and stores each unchanged. After that, each getter and setter touches one field. Nothing checks
 * relations between the counts, for example that a monthly count does not exceed the yearly one.
 */
package com.belvitix.puyitou.model;

public class NetShopHome {

    //本月投资注册客户
    private int REG_COUNT_MONTH;
    //本年投资注册客户
    private int REG_COUNT_YEAR;
    //本月投资人
    private int INVEST_COUNT_MONTH;
    //本年投资人
    private int INVEST_COUNT_YEAR;

    //客户总数
    private int TOTAL_REG_CUSTOMER;

    /**
     * May be null if the constructor or setter receives null, so callers reading VAL_NUM or
     * INVESTOR_TOTAL must check first.
     */
    private TOTAL_INVEST_CUSTOMSBean TOTAL_INVEST_CUSTOMS;

    //即将到期的用户数
    private int FUTURE_END_CLIENTS;
    //已到期_未结算的用户数
    private int PAST_END_CLIENTS;
    /**
     * CL_CLIENTS is an int count and CL_STOCK_BALANCE is a double amount, and each is set
     * independently.
     */
    private int CL_CLIENTS;
    private double CL_STOCK_BALANCE;

    //所属机构
    private String MECHANISM;

    public int getREG_COUNT_MONTH() {
        return REG_COUNT_MONTH;
    }

    public void setREG_COUNT_MONTH(int REG_COUNT_MONTH) {
        this.REG_COUNT_MONTH = REG_COUNT_MONTH;
    }

    public int getREG_COUNT_YEAR() {
        return REG_COUNT_YEAR;
    }

    public void setREG_COUNT_YEAR(int REG_COUNT_YEAR) {
        this.REG_COUNT_YEAR = REG_COUNT_YEAR;
    }

    public int getINVEST_COUNT_MONTH() {
        return INVEST_COUNT_MONTH;
    }

    public void setINVEST_COUNT_MONTH(int INVEST_COUNT_MONTH) {
        this.INVEST_COUNT_MONTH = INVEST_COUNT_MONTH;
    }

    public int getINVEST_COUNT_YEAR() {
        return INVEST_COUNT_YEAR;
    }

    public void setINVEST_COUNT_YEAR(int INVEST_COUNT_YEAR) {
        this.INVEST_COUNT_YEAR = INVEST_COUNT_YEAR;
    }

    public int getTOTAL_REG_CUSTOMER() {
        return TOTAL_REG_CUSTOMER;
    }

    public void setTOTAL_REG_CUSTOMER(int TOTAL_REG_CUSTOMER) {
        this.TOTAL_REG_CUSTOMER = TOTAL_REG_CUSTOMER;
    }

    public TOTAL_INVEST_CUSTOMSBean getTOTAL_INVEST_CUSTOMS() {
        return TOTAL_INVEST_CUSTOMS;
    }

    public void setTOTAL_INVEST_CUSTOMS(TOTAL_INVEST_CUSTOMSBean TOTAL_INVEST_CUSTOMS) {
        this.TOTAL_INVEST_CUSTOMS = TOTAL_INVEST_CUSTOMS;
    }

    public int getFUTURE_END_CLIENTS() {
        return FUTURE_END_CLIENTS;
    }

    public void setFUTURE_END_CLIENTS(int FUTURE_END_CLIENTS) {
        this.FUTURE_END_CLIENTS = FUTURE_END_CLIENTS;
    }

    public int getPAST_END_CLIENTS() {
        return PAST_END_CLIENTS;
    }

    public void setPAST_END_CLIENTS(int PAST_END_CLIENTS) {
        this.PAST_END_CLIENTS = PAST_END_CLIENTS;
    }

    public int getCL_CLIENTS() {
        return CL_CLIENTS;
    }

    public void setCL_CLIENTS(int CL_CLIENTS) {
        this.CL_CLIENTS = CL_CLIENTS;
    }

    public double getCL_STOCK_BALANCE() {
        return CL_STOCK_BALANCE;
    }

    public void setCL_STOCK_BALANCE(double CL_STOCK_BALANCE) {
        this.CL_STOCK_BALANCE = CL_STOCK_BALANCE;
    }

    public String getMECHANISM() {
        return MECHANISM;
    }

    public void setMECHANISM(String MECHANISM) {
        this.MECHANISM = MECHANISM;
    }

    /**
     * With no no-arg constructor, every creation site must supply all eleven arguments. The int
     * parameters sit next to each other, so swapping two of them still compiles and silently
     * mislabels the counts.
     */
    public NetShopHome(int REG_COUNT_MONTH, int REG_COUNT_YEAR, int INVEST_COUNT_MONTH, int INVEST_COUNT_YEAR, int TOTAL_REG_CUSTOMER, TOTAL_INVEST_CUSTOMSBean TOTAL_INVEST_CUSTOMS, int FUTURE_END_CLIENTS, int PAST_END_CLIENTS, int CL_CLIENTS, double CL_STOCK_BALANCE, String MECHANISM) {
        this.REG_COUNT_MONTH = REG_COUNT_MONTH;
        this.REG_COUNT_YEAR = REG_COUNT_YEAR;
        this.INVEST_COUNT_MONTH = INVEST_COUNT_MONTH;
        this.INVEST_COUNT_YEAR = INVEST_COUNT_YEAR;
        this.TOTAL_REG_CUSTOMER = TOTAL_REG_CUSTOMER;
        this.TOTAL_INVEST_CUSTOMS = TOTAL_INVEST_CUSTOMS;
        this.FUTURE_END_CLIENTS = FUTURE_END_CLIENTS;
        this.PAST_END_CLIENTS = PAST_END_CLIENTS;
        this.CL_CLIENTS = CL_CLIENTS;
        this.CL_STOCK_BALANCE = CL_STOCK_BALANCE;
        this.MECHANISM = MECHANISM;
    }

    /**
     * Static nested class, so it can be created on its own with new
     * NetShopHome.TOTAL_INVEST_CUSTOMSBean() and passed to the outer constructor. It has only the
     * implicit no-arg constructor, and both counts start at 0.
     */
    public static class TOTAL_INVEST_CUSTOMSBean {
        // 累计成交客户
        private int VAL_NUM;
        //累计投资人
        private int INVESTOR_TOTAL;

        public int getVAL_NUM() {
            return VAL_NUM;
        }

        public void setVAL_NUM(int VAL_NUM) {
            this.VAL_NUM = VAL_NUM;
        }

        public int getINVESTOR_TOTAL() {
            return INVESTOR_TOTAL;
        }

        public void setINVESTOR_TOTAL(int INVESTOR_TOTAL) {
            this.INVESTOR_TOTAL = INVESTOR_TOTAL;
        }
    }
}
