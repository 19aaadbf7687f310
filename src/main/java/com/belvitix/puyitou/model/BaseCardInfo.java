/*
 * Holds one bound bank card's details as nine plain strings, set together through the constructor
 * and changed one at a time through setters. No value is parsed, checked or derived here: the card
 * number, bind date and flag are kept exactly as given, null included, and each getter returns
 * whatever the last write stored.
 */
package com.belvitix.puyitou.model;

public class BaseCardInfo {

    /**
     * flag 支持充值标志；
     * bankNumber 银行卡号；
     * bankName 银行名称；
     * bankSimpleName 银行简称；
     * bindDate 绑卡日期；
     * zhSimpleName 中文简称；
     * bankCardId 银行卡id；
     * usePhone 绑定银行卡时使用的电话号码；
     * showPhone 展示银行卡时使用的电话号码；
     **/

    private String flag;
    private String bankNumber;
    private String bankName;
    private String bankSimpleName;
    private String bindDate;
    private String zhSimpleName;
    private String bankCardId;
    private String usePhone;
    private String showPhone;

    /**
     * Arguments follow the order in which the fields are declared. Because all nine are String,
     * swapping two of them still compiles and stores each value in the other's field, for example
     * usePhone and showPhone passed in reverse. Declaring this constructor removes the implicit
     * no-argument one, so every instance needs all nine values up front.
     */
    public BaseCardInfo(String flag, String bankNumber, String bankName, String bankSimpleName, String bindDate, String zhSimpleName, String bankCardId, String usePhone, String showPhone) {
        this.flag = flag;
        this.bankNumber = bankNumber;
        this.bankName = bankName;
        this.bankSimpleName = bankSimpleName;
        this.bindDate = bindDate;
        this.zhSimpleName = zhSimpleName;
        this.bankCardId = bankCardId;
        this.usePhone = usePhone;
        this.showPhone = showPhone;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * flag is text rather than a boolean, so callers compare its string value; the setter accepts
     * any value, including null, without a check.
     */
    public void setFlag(String flag) {
        this.flag = flag;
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

    public String getBindDate() {
        return bindDate;
    }

    public void setBindDate(String bindDate) {
        this.bindDate = bindDate;
    }

    public String getZhSimpleName() {
        return zhSimpleName;
    }

    public void setZhSimpleName(String zhSimpleName) {
        this.zhSimpleName = zhSimpleName;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getUsePhone() {
        return usePhone;
    }

    public void setUsePhone(String usePhone) {
        this.usePhone = usePhone;
    }

    public String getShowPhone() {
        return showPhone;
    }

    public void setShowPhone(String showPhone) {
        this.showPhone = showPhone;
    }

}
