/*
 * Plain mutable holder for one month's figures: two int fields, four double amounts and two date
 * strings, each exposed through a getter and setter pair with no checks.
 */
package com.belvitix.puyitou.model;

public class NSAchievementItem {
	private int	SHOP_MONTH;
	private int	SHOP_YEAR;
	/**
	 * Unlike the other fields this one uses a lower camel case name, and its accessors follow that
	 * spelling as getCommissionMonth and setCommissionMonth.
	 */
	private double	commissionMonth;
	private double	STOCK_MONTH_BALANCE;
	private double	INVESTMONTH;
	private double   PS_INVEST_MONTH_ZB;
    /**
     * The two date fields are kept as raw strings; no parsing or format check happens here, so any
     * value, including null, is stored as is.
     */
    private String PARAMDATE;
	private String DATA_DATE;

    public double getCommissionMonth() {
        return commissionMonth;
    }

    public void setCommissionMonth(double commissionMonth) {
        this.commissionMonth = commissionMonth;
    }
	
	public int getSHOP_MONTH() {
		return SHOP_MONTH;
	}
	public void setSHOP_MONTH(int sHOP_MONTH) {
		SHOP_MONTH = sHOP_MONTH;
	}
	public int getSHOP_YEAR() {
		return SHOP_YEAR;
	}
	public void setSHOP_YEAR(int sHOP_YEAR) {
		SHOP_YEAR = sHOP_YEAR;
	}
	public double getINVESTMONTH() {
		return INVESTMONTH;
	}
	public void setINVESTMONTH(double iNVESTMONTH) {
		INVESTMONTH = iNVESTMONTH;
	}
	public double getPS_INVEST_MONTH_ZB() {
		return PS_INVEST_MONTH_ZB;
	}
	public void setPS_INVEST_MONTH_ZB(double pS_INVEST_MONTH_ZB) {
		PS_INVEST_MONTH_ZB = pS_INVEST_MONTH_ZB;
	}
	public String getPARAMDATE() {
		return PARAMDATE;
	}
	public void setPARAMDATE(String pARAMDATE) {
		PARAMDATE = pARAMDATE;
	}
	public String getDATA_DATE() {
		return DATA_DATE;
	}
	public void setDATA_DATE(String dATA_DATE) {
		DATA_DATE = dATA_DATE;
	}
	public double getSTOCK_MONTH_BALANCE() {
		return STOCK_MONTH_BALANCE;
	}
	public void setSTOCK_MONTH_BALANCE(double sTOCK_MONTH_BALANCE) {
		STOCK_MONTH_BALANCE = sTOCK_MONTH_BALANCE;
	}


}
