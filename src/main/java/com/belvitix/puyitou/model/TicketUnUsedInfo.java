package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 未使用的折返券: one row of the unused coupons of a month, with the same keys as TicketUsedInfo
 * plus the coupon's deadline.
 */
public class TicketUnUsedInfo implements Serializable {
    @SerializedName("USER_NAME")
    private String userName;
    @SerializedName("LOGIN_NAME")
    private String loginUserName;
    @SerializedName("CARD_TYPE")
    private int cardType;
    @SerializedName("CARD_AMOUNT")
    private long cardAmount;
    @SerializedName("CARD_COUNT")
    private int cardCount;
    /**
     * Compared as a string: "1" new customer, "2" old customer, "3" shown with its login name.
     */
    @SerializedName("CUSTOMERFLAG")
    private String customerType;
    @SerializedName("DEADLINE")
    private String deadLine;            //截止日期

    public String getUserName() {
        return userName;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public int getCardType() {
        return cardType;
    }

    public long getCardAmount() {
        return cardAmount;
    }

    public int getCardCount() {
        return cardCount;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getDeadLine() {
        return deadLine;
    }
}
