/*
 * Describes one used rebate ticket and the investment it was applied to, filled by Gson from the
 * keys in the SerializedName annotations. Times arrive as unparsed strings. Ids keep their
 * separate wire types: investId is an int, productId a long, and accountId and userid are strings.
 * Serializable, so a record can pass through Java serialization whole.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 已使用的折返券
 */

public class TicketUsedInfo implements Serializable {
    /**
     * Mapped from the lower-case key touziid, the only key here that is not upper case.
     */
    @SerializedName("touziid")
    private int investId;
    @SerializedName("USER_NAME")
    private String userName;
    @SerializedName("LOGIN_NAME")
    private String loginUserName;
    @SerializedName("INVEST_AMOUNT")
    private double investAmount;
    @SerializedName("INVEST_TIME")
    private String investTime;       //投资申请日期
    @SerializedName("CARD_TYPE")
    private int cardType;
    /**
     * A whole-number long, unlike investAmount, which is a double.
     */
    @SerializedName("CARD_AMOUNT")
    private long cardAmount;
    /**
     * The number of cards used on this investment, kept apart from cardAmount.
     */
    @SerializedName("CARD_COUNT")
    private int cardCount;
    @SerializedName("PRODUCT_ID")
    private long productId;
    @SerializedName("PRODUCT_NAME")
    private String productName;     //产品名称
    @SerializedName("ACCOUNT_ID")
    private String accountId;
    @SerializedName("RISE_INTEREST_RATE")
    private int rate;                   //产品利率
    @SerializedName("CUSTOMERFLAG")
    private String customerType;        //1:新客 2.老客
    /**
     * The key UserID is mixed case and must match the JSON spelling exactly.
     */
    @SerializedName("UserID")
    private String userid;
   /**
    * The share time is kept as the raw string; nothing here parses it.
    */
   @SerializedName("SHARE_TIME")
    private String cardSharedTime;      //转赠时间

    public String getInvestTime() {
        return investTime;
    }

    public void setInvestTime(String investTime) {
        this.investTime = investTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    public String getCustomerType() {return customerType;}

    public void setCustomerType(String customerType) {this.customerType = customerType;}

    public String getUserid() {return userid;}

    public void setUserid(String userid) {this.userid = userid;}

    public long getProductId() {return productId;}

    public void setProductId(long productId) {this.productId = productId;}

    public String getProductName() {return productName;}

    public void setProductName(String productName) {this.productName = productName;}

    public String getAccountId() {return accountId;}

    public void setAccountId(String accountId) {this.accountId = accountId;}

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getInvestId() {
        return investId;
    }

    public void setInvestId(int investId) {
        this.investId = investId;
    }

    public long getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(long cardAmount) {
        this.cardAmount = cardAmount;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public String getCardSharedTime() {return cardSharedTime;}

    public void setCardSharedTime(String cardSharedTime) {this.cardSharedTime = cardSharedTime;}
}
