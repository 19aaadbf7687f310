/*
 * Holds the support flag, bank card number and bank name for the balance account, plus a status
 * code that stays -1 until set. hasSupportQgbk compares the integer flag with 1, so any other
 * value, including the default 0, means unsupported.
 */
package com.belvitix.puyitou.model;

/**
 * 余额宝开通状态
 */

public class BalanceTillStatus {

    /**
     * 是否支持钱管宝(1支持0不支持)
     */
    private int IS_SUPPORT_QGBK;
    /**
     * 银行卡号
     */
    private String BANKCARD_NO;
    /**
     * 开户银行
     */
    private String BANK_NAME;
    private int status = -1;

    public int getIS_SUPPORT_QGBK() {
        return IS_SUPPORT_QGBK;
    }

    public void setIS_SUPPORT_QGBK(int IS_SUPPORT_QGBK) {
        this.IS_SUPPORT_QGBK = IS_SUPPORT_QGBK;
    }

    public boolean hasSupportQgbk() {
        return IS_SUPPORT_QGBK == 1;
    }

    public String getBANKCARD_NO() {
        return BANKCARD_NO;
    }

    public void setBANKCARD_NO(String BANKCARD_NO) {
        this.BANKCARD_NO = BANKCARD_NO;
    }

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public void setBANK_NAME(String BANK_NAME) {
        this.BANK_NAME = BANK_NAME;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
