package com.belvitix.puyitou.model;

/**
 * The card and holder details shown when applying to void a card, in the order
 * InvalidCardInfoRequest reads them.
 */
public class InvalidCardInfo {

    private final String bankNo;
    private final String phoneNumber;
    private final String bankSimpleName;
    private final double yingTiAccount;
    private final String idCardNo;
    private final String realName;

    public InvalidCardInfo(String bankNo, String phoneNumber, String bankSimpleName, double yingTiAccount,
                           String idCardNo, String realName) {
        this.bankNo = bankNo;
        this.phoneNumber = phoneNumber;
        this.bankSimpleName = bankSimpleName;
        this.yingTiAccount = yingTiAccount;
        this.idCardNo = idCardNo;
        this.realName = realName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
