/*
 * Holds one coupon record with sender and receiver ids, dates, a name, a state code and card
 * fields named like those in Coupon. Every method is a plain getter or setter, so nothing is
 * checked or converted and values are kept exactly as set. State is not checked against the STATE_
 * constants, and CardType is not checked against the CouponBase codes.
 */
package com.belvitix.puyitou.model;

public class CouponUsed extends CouponBase{

//    使用手机号码
    private String ReceiveUserID;
    private double RISE_INTEREST_RATE; // 加息数值
    /**
     * An int, so this field cannot hold a fractional amount, unlike the double rate fields.
     */
    private int MIN_INVEST_AMOUNT; // 使用规则
//    增利宝的结束时间
    private String INVALID_DATE_END;

    /**
     * Kept as text rather than a number, as in Coupon, so callers must parse it before doing any
     * arithmetic.
     */
    private String Amount;
    /**
     * UserDate, SendTime, order_date and INVALID_DATE are plain strings. No format is enforced and
     * the class never parses or compares them.
     */
    private String UserDate;
//    发放手机号码
    private String SendUserID;
//    发放时间
    private String SendTime;
    // --红包
    private String LOGIN_NAME;
    private String REALNAME;
    /**
     * Shares its name and type with Coupon's INVALID_DATE, but CouponBase declares no accessors,
     * so code that handles both classes needs its own mapping.
     */
    private String INVALID_DATE;

    private String order_date; // 订单时间，使用时间
    /**
     * An unset State is 0, which matches none of the STATE_ constants below.
     */
    private int State; // 卡劵状态

    public int getMIN_INVEST_AMOUNT() {
        return MIN_INVEST_AMOUNT;
    }

    public void setMIN_INVEST_AMOUNT(int MIN_INVEST_AMOUNT) {
        this.MIN_INVEST_AMOUNT = MIN_INVEST_AMOUNT;
    }


    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getUserDate() {
        return UserDate;
    }

    public void setUserDate(String userDate) {
        UserDate = userDate;
    }
    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public String getSendUserID() {
        return SendUserID;
    }

    public void setSendUserID(String sendUserID) {
        SendUserID = sendUserID;
    }

    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String LOGIN_NAME) {
        this.LOGIN_NAME = LOGIN_NAME;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public void setREALNAME(String REALNAME) {
        this.REALNAME = REALNAME;
    }

    public String getINVALID_DATE() {
        return INVALID_DATE;
    }

    public void setINVALID_DATE(String INVALID_DATE) {
        this.INVALID_DATE = INVALID_DATE;
    }



    /**
     * These are declared on CouponUsed, not CouponBase, so Coupon has no state codes of its own.
     */
    public static final int STATE_YSY = 1; // 已使用
    public static final int STATE_YGQ = 2; // 已过期
    public static final int STATE_YFX = 3; // 已发放

    public int getState() {
        return State;
    }

    /**
     * Any int is stored, including values outside 1 to 3.
     */
    public void setState(int state) {
        State = state;
    }

    private double Amount_RATE;
    private String CardName;
    //     期限
    private int MIN_INVEST_TIME;
//    数目
    private int CARD_NUM;
//    卡卷使用描述
    private String UseRuleDesc;
//    卡券主键ID
   private int ID;
//    卡劵类型，取值见 CouponBase
    private int CardType;

    public double getAmount_RATE() {
        return Amount_RATE;
    }

    public void setAmount_RATE(double amount_RATE) {
        Amount_RATE = amount_RATE;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        this.CardName = cardName;
    }

    public int getMIN_INVEST_TIME() {
        return MIN_INVEST_TIME;
    }

    public void setMIN_INVEST_TIME(int MIN_INVEST_TIME) {
        this.MIN_INVEST_TIME = MIN_INVEST_TIME;
    }

    public int getCARD_NUM() {
        return CARD_NUM;
    }

    public void setCARD_NUM(int CARD_NUM) {
        this.CARD_NUM = CARD_NUM;
    }

    public String getUseRuleDesc() {
        return UseRuleDesc;
    }

    public void setUseRuleDesc(String useRuleDesc) {
        UseRuleDesc = useRuleDesc;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCardType() {
        return CardType;
    }

    /**
     * Not checked against the CouponBase codes. When unset it is 0, which is below the lowest
     * code, 1.
     */
    public void setCardType(int cardType) {
        CardType = cardType;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getReceiveUserID() {
        return ReceiveUserID;
    }

    public void setReceiveUserID(String receiveUserID) {
        ReceiveUserID = receiveUserID;
    }

    public double getRISE_INTEREST_RATE() {
        return RISE_INTEREST_RATE;
    }

    public void setRISE_INTEREST_RATE(double RISE_INTEREST_RATE) {
        this.RISE_INTEREST_RATE = RISE_INTEREST_RATE;
    }

    public String getINVALID_DATE_END() {
        return INVALID_DATE_END;
    }

    public void setINVALID_DATE_END(String INVALID_DATE_END) {
        this.INVALID_DATE_END = INVALID_DATE_END;
    }


}
