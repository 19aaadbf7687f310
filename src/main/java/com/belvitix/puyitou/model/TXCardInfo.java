/*
 * Holds one user's card and account details: identity fields, a bank account with its name and
 * opening location, a second bank set suffixed KA with its own usable amount, and txLimit with
 * txChannel. A single thirty-argument constructor fills everything, and getters and setters then
 * read or replace each field. Two methods derive flags: hasHistoryCard from tbState, and
 * isCardInvaliding from the string code applayStatue. TxChannel lists the int values that
 * txChannel is meant to take.
 */
package com.belvitix.puyitou.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TXCardInfo {

    private String userId;
    private String realName;
    private String email;
    private String IDCard;
    private String transPwd;
    private String phoneNum;
    private String userName;
    private String loginName;
    /**
     * A plain flag read through isShopManager; no method here derives it from other fields.
     */
    private boolean shopManager;
    private String bankNumber;
    private String bankName;
    private String bankSimpleName;
    private String zhSimpleName;
    private String openBankProvince;
    private String openBankCity;
    private String openBank;
    private String realPhone;
    /**
     * Compared only against 1, in hasHistoryCard; no other value is named here.
     */
    private int tbState;
    private double useableAmountKA;
    /**
     * The KA fields repeat bankNumber, bankName, bankSimpleName and the three openBank fields as a
     * second, separate set. There is no KA copy of zhSimpleName.
     */
    private String bankNumberKA;
    private String bankNameKA;
    private String bankSimpleNameKA;
    private String openBankProvinceKA;
    private String openBankCityKA;
    private String openBankKA;
    private String tid;
    /**
     * Exposed as isLose and setLose rather than getIsLose, following the usual boolean accessor
     * style.
     */
    private boolean isLose;
    /**
     * A string status code read by isCardInvaliding. It may be null, which that method treats as
     * not invaliding.
     */
    private String applayStatue;
    private double txLimit;
    /**
     * Meant to hold one of the TxChannel constants, though the int type lets any value in.
     */
    private int txChannel;

    /**
     * Arguments follow field order, ending with txLimit then txChannel. With thirty positional
     * values, many of them Strings, a shifted argument still compiles and only shows up as data in
     * the wrong field.
     */
    public TXCardInfo(String userId, String realName, String email, String IDCard, String transPwd, String phoneNum, String userName, String loginName, boolean shopManager, String bankNumber, String bankName, String bankSimpleName, String zhSimpleName, String openBankProvince, String openBankCity, String openBank, String realPhone, int tbState, double useableAmountKA, String bankNumberKA, String bankNameKA, String bankSimpleNameKA, String openBankProvinceKA, String openBankCityKA, String openBankKA, String tid, boolean isLose, String applayStatue, double txLimit, int txChannel) {
        this.userId = userId;
        this.realName = realName;
        this.email = email;
        this.IDCard = IDCard;
        this.transPwd = transPwd;
        this.phoneNum = phoneNum;
        this.userName = userName;
        this.loginName = loginName;
        this.shopManager = shopManager;
        this.bankNumber = bankNumber;
        this.bankName = bankName;
        this.bankSimpleName = bankSimpleName;
        this.zhSimpleName = zhSimpleName;
        this.openBankProvince = openBankProvince;
        this.openBankCity = openBankCity;
        this.openBank = openBank;
        this.realPhone = realPhone;
        this.tbState = tbState;
        this.useableAmountKA = useableAmountKA;
        this.bankNumberKA = bankNumberKA;
        this.bankNameKA = bankNameKA;
        this.bankSimpleNameKA = bankSimpleNameKA;
        this.openBankProvinceKA = openBankProvinceKA;
        this.openBankCityKA = openBankCityKA;
        this.openBankKA = openBankKA;
        this.tid = tid;
        this.isLose = isLose;
        this.applayStatue = applayStatue;
        this.txChannel = txChannel;
        this.txLimit = txLimit;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getTransPwd() {
        return transPwd;
    }

    public void setTransPwd(String transPwd) {
        this.transPwd = transPwd;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public boolean isShopManager() {
        return shopManager;
    }

    public void setShopManager(boolean shopManager) {
        this.shopManager = shopManager;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankSimpleName() {
        return bankSimpleName;
    }

    public void setBankSimpleName(String bankSimpleName) {
        this.bankSimpleName = bankSimpleName;
    }

    public String getZhSimpleName() {
        return zhSimpleName;
    }

    public void setZhSimpleName(String zhSimpleName) {
        this.zhSimpleName = zhSimpleName;
    }

    public String getOpenBankProvince() {
        return openBankProvince;
    }

    public void setOpenBankProvince(String openBankProvince) {
        this.openBankProvince = openBankProvince;
    }

    public String getOpenBankCity() {
        return openBankCity;
    }

    public void setOpenBankCity(String openBankCity) {
        this.openBankCity = openBankCity;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getRealPhone() {
        return realPhone;
    }

    public void setRealPhone(String realPhone) {
        this.realPhone = realPhone;
    }

    public int getTbState() {
        return tbState;
    }

    public void setTbState(int tbState) {
        this.tbState = tbState;
    }

    public double getUseableAmountKA() {
        return useableAmountKA;
    }

    public void setUseableAmountKA(double useableAmountKA) {
        this.useableAmountKA = useableAmountKA;
    }

    public String getBankNumberKA() {
        return bankNumberKA;
    }

    public void setBankNumberKA(String bankNumberKA) {
        this.bankNumberKA = bankNumberKA;
    }

    public String getBankNameKA() {
        return bankNameKA;
    }

    public void setBankNameKA(String bankNameKA) {
        this.bankNameKA = bankNameKA;
    }

    public String getBankSimpleNameKA() {
        return bankSimpleNameKA;
    }

    public void setBankSimpleNameKA(String bankSimpleNameKA) {
        this.bankSimpleNameKA = bankSimpleNameKA;
    }

    public String getOpenBankProvinceKA() {
        return openBankProvinceKA;
    }

    public void setOpenBankProvinceKA(String openBankProvinceKA) {
        this.openBankProvinceKA = openBankProvinceKA;
    }

    public String getOpenBankCityKA() {
        return openBankCityKA;
    }

    public void setOpenBankCityKA(String openBankCityKA) {
        this.openBankCityKA = openBankCityKA;
    }

    public String getOpenBankKA() {
        return openBankKA;
    }

    public void setOpenBankKA(String openBankKA) {
        this.openBankKA = openBankKA;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public boolean isLose() {
        return isLose;
    }

    /**
     * The parameter is named lose and is assigned without this., since it does not shadow isLose.
     */
    public void setLose(boolean lose) {
        isLose = lose;
    }

    public String getApplayStatue() {
        return applayStatue;
    }

    public void setApplayStatue(String applayStatue) {
        this.applayStatue = applayStatue;
    }

    /**
     * True for every tbState except 1. A fresh value of 0, or a value such as 2, reports a history
     * card; only 1 reports none.
     */
    public boolean hasHistoryCard() {
        return tbState != 1;
    }

    /**
     * Calls equals on the literals, so a null applayStatue yields false instead of throwing. Codes
     * 0, 1 and 3 give true; 2, any other string and null give false.
     */
    public boolean isCardInvaliding() {
        return "0".equals(applayStatue) || "3".equals(applayStatue)
                || "1".equals(applayStatue);
    }


    /**
     * Stored as a double with no range check; nothing here compares an amount against it.
     */
    public double getTxLimit() {
        return txLimit;
    }

    public void setTxLimit(double txLimit) {
        this.txLimit = txLimit;
    }

    /**
     * Returns the raw int. Compare it with TxChannel.CFT or TxChannel.BF rather than bare 1 or 5.
     */
    public int getTxChannel() {
        return txChannel;
    }

    public void setTxChannel(int txChannel) {
        this.txChannel = txChannel;
    }

    // 资金渠道
    @Retention(RetentionPolicy.SOURCE)
    public @interface TxChannel {
        /**
         * TxChannel is a source-retention annotation type used to hold constants. CFT and BF are
         * implicitly public static final ints, and the annotation itself is dropped at compile
         * time, so nothing checks txChannel against 1 or 5 at run time.
         */
        int CFT = 1;
        int BF = 5;
    }
}
