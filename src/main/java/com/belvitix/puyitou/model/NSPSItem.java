/*
 * Mutable holder for one time point's TOTAL_AMOUNT_PS figure, with getShowDate building a display
 * label from DATA_TIME.
 */
package com.belvitix.puyitou.model;

public class NSPSItem {
	 
	 private String	USER_ID;
	 private String	DATA_DATESTR;
	 private String	DATA_TIME;
	 private double	TOTAL_AMOUNT_PS;
	 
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
	 * Each hyphen becomes 年 and 月 is appended, so "a-b" gives "a年b月"; a null DATA_TIME is returned
	 * as null.
	 */
	public String getShowDate(){
		if(DATA_TIME == null) return DATA_TIME;

		return DATA_TIME.replace("-","年") + "月";
	}

	public void setDATA_TIME(String dATA_TIME) {
		DATA_TIME = dATA_TIME;
	}
	public double getTOTAL_AMOUNT_PS() {
		return TOTAL_AMOUNT_PS;
	}
	public void setTOTAL_AMOUNT_PS(double tOTAL_AMOUNT_PS) {
		TOTAL_AMOUNT_PS = tOTAL_AMOUNT_PS;
	}
	@Override
	public String toString() {
		return "NSPSItem{" +
				", USER_ID='" + USER_ID + '\'' +
				", DATA_DATESTR='" + DATA_DATESTR + '\'' +
				", DATA_TIME='" + DATA_TIME + '\'' +
				", TOTAL_AMOUNT_PS=" + TOTAL_AMOUNT_PS +
				'}';
	}
}
