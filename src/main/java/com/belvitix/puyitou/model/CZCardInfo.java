/*
 * Stores the recharge card's values once, through the constructor, and offers getters but no
 * setters, so an instance cannot change after it is built.
 */
package com.belvitix.puyitou.model;

/**
 * The card used for recharging: its number, bank names and reserved phone (realPhone the number,
 * realPhoneStr the form shown to the user).
 */
public class CZCardInfo {

    private String idCardNo;
    private String bankNumber;
    private String bankSimpleName;
    private String realPhoneStr;
    private String realPhone;
    private int phoneType;
    private String zhSimpleName;

    /**
     * Each argument is stored as given, with no null or format check, so a null passed here only
     * shows up later as a null getter result.
     */
    public CZCardInfo(String idCardNo, String bankNumber, String bankSimpleName, String realPhoneStr,
                      String realPhone, int phoneType, String zhSimpleName) {
        this.idCardNo = idCardNo;
        this.bankNumber = bankNumber;
        this.bankSimpleName = bankSimpleName;
        this.realPhoneStr = realPhoneStr;
        this.realPhone = realPhone;
        this.phoneType = phoneType;
        this.zhSimpleName = zhSimpleName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getBankSimpleName() {
        return bankSimpleName;
    }

    public String getRealPhoneStr() {
        return realPhoneStr;
    }

    public String getRealPhone() {
        return realPhone;
    }

    public String getZhSimpleName() {
        return zhSimpleName;
    }
}
