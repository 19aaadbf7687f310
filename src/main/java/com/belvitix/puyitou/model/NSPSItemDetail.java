/*
 * Mutable record for one investment line with account, customer, time and product strings and a
 * single invested amount, each behind a getter and setter that store values without checks.
 */
package com.belvitix.puyitou.model;

public class NSPSItemDetail {
	private String	ACCOUNT_ID;
	private String	CUSTOMER_USER_NAME;
	private String	CUSTOMER_PHONENUM;
	/**
	 * INVEST_TIME and ENDTIME are stored as raw strings; nothing here parses or orders them.
	 */
	private String	INVEST_TIME;
	/**
	 * INVEST_AMOUNT defaults to 0.0, so an unset value cannot be told apart from a real zero.
	 */
	private double	INVEST_AMOUNT;
	private String	ENDTIME;
	private String	PRODUCT_NAME;
	public String getACCOUNT_ID() {
		return ACCOUNT_ID;
	}
	public void setACCOUNT_ID(String aCCOUNT_ID) {
		ACCOUNT_ID = aCCOUNT_ID;
	}
	public String getCUSTOMER_USER_NAME() {
		return CUSTOMER_USER_NAME;
	}
	public void setCUSTOMER_USER_NAME(String cUSTOMER_USER_NAME) {
		CUSTOMER_USER_NAME = cUSTOMER_USER_NAME;
	}
	public String getCUSTOMER_PHONENUM() {
		return CUSTOMER_PHONENUM;
	}
	public void setCUSTOMER_PHONENUM(String cUSTOMER_PHONENUM) {
		CUSTOMER_PHONENUM = cUSTOMER_PHONENUM;
	}
	public String getINVEST_TIME() {
		return INVEST_TIME;
	}
	public void setINVEST_TIME(String iNVEST_TIME) {
		INVEST_TIME = iNVEST_TIME;
	}
	public double getINVEST_AMOUNT() {
		return INVEST_AMOUNT;
	}
	public void setINVEST_AMOUNT(double iNVEST_AMOUNT) {
		INVEST_AMOUNT = iNVEST_AMOUNT;
	}
	public String getENDTIME() {
		return ENDTIME;
	}
	public void setENDTIME(String eNDTIME) {
		ENDTIME = eNDTIME;
	}
	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}
	public void setPRODUCT_NAME(String pRODUCT_NAME) {
		PRODUCT_NAME = pRODUCT_NAME;
	}

	
}
