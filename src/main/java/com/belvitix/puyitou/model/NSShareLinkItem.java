/*
 * Mutable record for one shareable link entry: title, content, several URL and image strings,
 * start and end time strings, a numeric id and serial number, and an int ACTIVE_TYPE, each behind
 * a getter and setter.
 */
package com.belvitix.puyitou.model;

public class NSShareLinkItem {
	/**
	 * Two int codes for ACTIVE_TYPE; setACTIVE_TYPE stores any int, so values other than 1 and 2
	 * are kept as given.
	 */
	public static final int TYPE_COUNTRY = 1;
	public static final int TYPE_ORG = 2;

	private String	REDIRECTURL;
	private String	CONTENT;
	/**
	 * ISWECHATIMG, ID and SERIALNUM are doubles, so whole numbers come back with a fractional
	 * part: an id set to 5 prints as 5.0.
	 */
	private double	ISWECHATIMG;
	private double	ID;
	private String	IMGURL;
	private String	INVITESHOW;
	/**
	 * START_TIME and END_TIME are raw strings; nothing here parses them or checks that the start
	 * comes before the end.
	 */
	private String	START_TIME;
	private String	END_TIME;
	private String	URL;
	private double	SERIALNUM;
	private String	TITLE;
	private int	ACTIVE_TYPE;
    private String TYPEIMG;
	public String getREDIRECTURL() {
		return REDIRECTURL;
	}
	public void setREDIRECTURL(String rEDIRECTURL) {
		REDIRECTURL = rEDIRECTURL;
	}
	public String getCONTENT() {
		return CONTENT;
	}
	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
	public double getISWECHATIMG() {
		return ISWECHATIMG;
	}
	public void setISWECHATIMG(double iSWECHATIMG) {
		ISWECHATIMG = iSWECHATIMG;
	}
	public double getID() {
		return ID;
	}
	public void setID(double iD) {
		ID = iD;
	}
	public String getIMGURL() {
		return IMGURL;
	}
	public void setIMGURL(String iMGURL) {
		IMGURL = iMGURL;
	}
	public String getINVITESHOW() {
		return INVITESHOW;
	}
	public void setINVITESHOW(String iNVITESHOW) {
		INVITESHOW = iNVITESHOW;
	}
	public String getSTART_TIME() {
		return START_TIME;
	}
	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}
	public String getEND_TIME() {
		return END_TIME;
	}
	public void setEND_TIME(String eND_TIME) {
		END_TIME = eND_TIME;
	}
	public String getURL() {
		return URL;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
	public String getTYPEIMG() {
		return TYPEIMG;
	}
	public void setTYPEIMG(String tYPEIMG) {
		TYPEIMG = tYPEIMG;
	}
	public double getSERIALNUM() {
		return SERIALNUM;
	}
	public void setSERIALNUM(double sERIALNUM) {
		SERIALNUM = sERIALNUM;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	public int getACTIVE_TYPE() {
		return ACTIVE_TYPE;
	}
	public void setACTIVE_TYPE(int aCTIVE_TYPE) {
		ACTIVE_TYPE = aCTIVE_TYPE;
	}
}
