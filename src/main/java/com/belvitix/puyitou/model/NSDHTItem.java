/*
 * Mutable holder for one time point's figures, with getShowDate turning the hyphenated DATA_TIME
 * string into a display label.
 */
package com.belvitix.puyitou.model;

public class NSDHTItem {
	private double	AVG_INVEST_BALANCE_ZX;
	private String	USER_ID;
	private String	DATA_DATESTR;
	private String	DATA_TIME;
	private double	INVEST_AMOUNT_ZX;
	public double getAVG_INVEST_BALANCE_ZX() {
		return AVG_INVEST_BALANCE_ZX;
	}
	public void setAVG_INVEST_BALANCE_ZX(double aVG_INVEST_BALANCE_ZX) {
		AVG_INVEST_BALANCE_ZX = aVG_INVEST_BALANCE_ZX;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getDATA_DATESTR() {
		return DATA_DATESTR;
	}
	public void setDATA_DATESTR(String dATA_DATESTR) {
		DATA_DATESTR = dATA_DATESTR;
	}

	public String getDATA_TIME() {
		return DATA_TIME;
	}

	/**
	 * Replaces every hyphen in DATA_TIME with 年 and appends 月, so "a-b" becomes "a年b月" and "a-b-c"
	 * becomes "a年b年c月"; a null DATA_TIME is returned as null rather than throwing.
	 */
	public String getShowDate(){
		if(DATA_TIME == null) return DATA_TIME;

		return DATA_TIME.replace("-","年") + "月";
	}

	public void setDATA_TIME(String dATA_TIME) {
		DATA_TIME = dATA_TIME;
	}
	public double getINVEST_AMOUNT_ZX() {
		return INVEST_AMOUNT_ZX;
	}
	public void setINVEST_AMOUNT_ZX(double iNVEST_AMOUNT_ZX) {
		INVEST_AMOUNT_ZX = iNVEST_AMOUNT_ZX;
	}
	@Override
	public String toString() {
		// Builds a readable dump of all five fields; null strings print as the text null inside
		// the quotes.
		return "NSDHTItem{" +
				", AVG_INVEST_BALANCE_ZX=" + AVG_INVEST_BALANCE_ZX +
				", USER_ID='" + USER_ID + '\'' +
				", DATA_DATESTR='" + DATA_DATESTR + '\'' +
				", DATA_TIME='" + DATA_TIME + '\'' +
				", INVEST_AMOUNT_ZX=" + INVEST_AMOUNT_ZX +
				'}';
	}
}
