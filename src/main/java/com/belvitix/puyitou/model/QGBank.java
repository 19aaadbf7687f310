/*
 * Carries one card record as four strings, all given together to the constructor. Setters let any
 * of them be replaced later, and no field is validated or null-checked.
 */
package com.belvitix.puyitou.model;

//          >存储银行卡信息<
public class QGBank {

    private String accountSubId;
    private String tradeAccount;
    /**
     * The card number is stored and returned exactly as given, with no masking applied in this
     * class.
     */
    private String bankCardNo;
    private String bankName;


    /**
     * All four parameters are String, so the compiler cannot catch swapped arguments; callers must
     * keep the order accountSubId, tradeAccount, bankCardNo, bankName.
     */
    public QGBank(String accountSubId, String tradeAccount, String bankCardNo, String bankName) {
        this.accountSubId = accountSubId;
        this.tradeAccount = tradeAccount;
        this.bankCardNo = bankCardNo;
        this.bankName = bankName;
    }

    public String getAccountSubId() {
        return accountSubId;
    }

    public void setAccountSubId(String accountSubId) {
        this.accountSubId = accountSubId;
    }

    public String getTradeAccount() {
        return tradeAccount;
    }

    public void setTradeAccount(String tradeAccount) {
        this.tradeAccount = tradeAccount;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
