/*
 * Mutable record for one activity: its id, name, description, address, reward mode, user id and an
 * int STATUS, each behind a getter and setter that store values unchecked.
 */
package com.belvitix.puyitou.model;

public class NSShareActivityIDItem {
	private String	ACTIVITE_ADDRESS;
	private String	USER_ID;
	private String	ACTIVITE_DESC;
	private String	REWARD_MODE;
	private String	ACTIVITE_ID;
	/**
	 * STATUS is an int and defaults to 0 when never set, while the string fields default to null.
	 */
	private int	STATUS;
	private String	ACTIVITE_NAME;
	public String getACTIVITE_ADDRESS() {
		return ACTIVITE_ADDRESS;
	}
	public void setACTIVITE_ADDRESS(String aCTIVITE_ADDRESS) {
		ACTIVITE_ADDRESS = aCTIVITE_ADDRESS;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getACTIVITE_DESC() {
		return ACTIVITE_DESC;
	}
	public void setACTIVITE_DESC(String aCTIVITE_DESC) {
		ACTIVITE_DESC = aCTIVITE_DESC;
	}
	public String getREWARD_MODE() {
		return REWARD_MODE;
	}
	public void setREWARD_MODE(String rEWARD_MODE) {
		REWARD_MODE = rEWARD_MODE;
	}
	public String getACTIVITE_ID() {
		return ACTIVITE_ID;
	}
	public void setACTIVITE_ID(String aCTIVITE_ID) {
		ACTIVITE_ID = aCTIVITE_ID;
	}
	public int getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(int sTATUS) {
		STATUS = sTATUS;
	}
	public String getACTIVITE_NAME() {
		return ACTIVITE_NAME;
	}
	public void setACTIVITE_NAME(String aCTIVITE_NAME) {
		ACTIVITE_NAME = aCTIVITE_NAME;
	}
	
}
