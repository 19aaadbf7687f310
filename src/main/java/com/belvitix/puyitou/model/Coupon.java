/*
 * Holds one coupon's fields with paired getters and setters, plus a few derived checks that only
 * read those fields. CardType is compared with the codes inherited from CouponBase to choose which
 * rate getCouponTypeValue, getRatio and getPsRatio turn into text. ProductType is kept as raw text
 * and tested again on every call, by substring or exact match, to set the click-type and
 * transfer-date flags. FIT_BUSINESS is compared with fixed codes. No derived result is cached, so
 * each one reflects whatever the setters last stored.
 */
package com.belvitix.puyitou.model;

import android.text.TextUtils;

/**
 * Only the static type constants come from CouponBase, because the parent has no fields or
 * methods.
 */
public class Coupon extends CouponBase{
//    增利宝券的增利宝利率
    private int Allocation_Ratio;
//    红包金额
    private String Amount;
//    红包发放之后的剩余红包数
    private int SumAmount_Ends;
//    红包总数
    private int SumAmount;
//    证券密码
    private String CardPassword;
//    卡号
    private String CardNo;
//    增利宝有效期结束时间
    private String INVALID_DATE_END;
//    普益投券的普益投利率
    private int Pan_Allocation_Ratio;
//    卡券失效日期
    private String INVALID_DATE;
//    加息券的加息利率
    private double Amount_RATE;
//    卡券名字
    private String CardName;
    //     卡劵ID
    private int ID;
//      赠送规则描述
    private String UseRuleDesc;

//    卡券类型
    private int CardType;
    //  期限或者规则天数
    private int MIN_INVEST_TIME;
    //  最小使用金额
    private int MIN_INVEST_AMOUNT;
    //  每页卡卷数量
    private int CARD_NUM;
//    返回的利率
    private double RISE_INTEREST_RATE;
    //     产品类型，多个以逗号分隔
    private String ProductType;
    //     适用业务
    private int FIT_BUSINESS;
//    卡券批次
    private String BatchID;

    public int getAllocation_Ratio() {
        return Allocation_Ratio;
    }

    public void setAllocation_Ratio(int allocation_Ratio) {
        Allocation_Ratio = allocation_Ratio;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public int getSumAmount_Ends() {
        return SumAmount_Ends;
    }

    public void setSumAmount_Ends(int sumAmount_Ends) {
        SumAmount_Ends = sumAmount_Ends;
    }

    public int getSumAmount() {
        return SumAmount;
    }

    public void setSumAmount(int sumAmount) {
        SumAmount = sumAmount;
    }

    public String getCardPassword() {
        return CardPassword;
    }

    public void setCardPassword(String cardPassword) {
        CardPassword = cardPassword;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getINVALID_DATE_END() {
        return INVALID_DATE_END;
    }

    public void setINVALID_DATE_END(String INVALID_DATE_END) {
        this.INVALID_DATE_END = INVALID_DATE_END;
    }

    public int getPan_Allocation_Ratio() {
        return Pan_Allocation_Ratio;
    }

    public void setPan_Allocation_Ratio(int pan_Allocation_Ratio) {
        Pan_Allocation_Ratio = pan_Allocation_Ratio;
    }

    public String getINVALID_DATE() {
        return INVALID_DATE;
    }

    public void setINVALID_DATE(String INVALID_DATE) {
        this.INVALID_DATE = INVALID_DATE;
    }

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

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getUseRuleDesc() {
        return UseRuleDesc;
    }

    public void setUseRuleDesc(String useRuleDesc) {
        UseRuleDesc = useRuleDesc;
    }

    public int getCardType() {
        return CardType;
    }

    /**
     * Any int is stored. A value that matches none of the CouponBase codes sends
     * getCouponTypeValue to Amount_RATE and makes getRatio and getPsRatio return an empty string.
     */
    public void setCardType(int cardType) {
        CardType = cardType;
    }

    public int getMIN_INVEST_TIME() {
        return MIN_INVEST_TIME;
    }

    /**
     * A value of 0, which is also the default when this is never set, turns showHBTransferDate off
     * whatever ProductType holds.
     */
    public void setMIN_INVEST_TIME(int MIN_INVEST_TIME) {
        this.MIN_INVEST_TIME = MIN_INVEST_TIME;
    }

    public int getMIN_INVEST_AMOUNT() {
        return MIN_INVEST_AMOUNT;
    }

    public void setMIN_INVEST_AMOUNT(int MIN_INVEST_AMOUNT) {
        this.MIN_INVEST_AMOUNT = MIN_INVEST_AMOUNT;
    }

    public int getCARD_NUM() {
        return CARD_NUM;
    }

    public void setCARD_NUM(int CARD_NUM) {
        this.CARD_NUM = CARD_NUM;
    }

    public double getRISE_INTEREST_RATE() {
        return RISE_INTEREST_RATE;
    }

    public void setRISE_INTEREST_RATE(double RISE_INTEREST_RATE) {
        this.RISE_INTEREST_RATE = RISE_INTEREST_RATE;
    }

    public String getProductType() {
        return ProductType;
    }

    /**
     * Stored as given. The three ProductType checks below parse it again on each call.
     */
    public void setProductType(String productType) {
        ProductType = productType;
    }

    public boolean showHBTransferDate(){
        // True only when MIN_INVEST_TIME is non-zero and ProductType is not exactly "4". With a
        // time of 30, "4" gives false but "1,4" gives true. A null ProductType also gives true,
        // because equals is called on the literal.
        boolean result = MIN_INVEST_TIME != 0 && !"4".equals(ProductType);
        return result;
    }
    /**
     * 判断当前卡劵是否需要增加普益投点击类型
     */
    public boolean needAddPSClickType() {
        // isEmpty filters out null and empty text before contains runs. contains matches by
        // substring, so "1,4" and "14" both return true and "1,2" returns false.
        return !TextUtils.isEmpty(ProductType) && ProductType.contains("4");
    }

    /**
     * 判断当前卡劵是否需要增加活定宝和债权点击类型
     */
    public boolean needAddDHTAndZRClickType() {
        // Uses the same null guard and is true when a "1" or a "2" appears anywhere, so "2,4"
        // gives true and "4" gives false.
        return !TextUtils.isEmpty(ProductType) && (ProductType.contains("1")
                || ProductType.contains("2"));
    }

    public int getFIT_BUSINESS() {
        return FIT_BUSINESS;
    }

    /**
     * isBirthday and isNetShopManager each test this value for one exact code.
     */
    public void setFIT_BUSINESS(int FIT_BUSINESS) {
        this.FIT_BUSINESS = FIT_BUSINESS;
    }

    public String getBatchID() {
        return BatchID;
    }

    public void setBatchID(String batchID) {
        BatchID = batchID;
    }

    public boolean isBirthday() {
        // Only the exact code 7 qualifies, so the default 0 gives false.
        return getFIT_BUSINESS() == 7;
    }

    public boolean isNetShopManager() {
        return getFIT_BUSINESS() == 9;
    }

    public String getCouponTypeValue() {
        // TYPE_JXQ cards report RISE_INTEREST_RATE and every other type reports Amount_RATE.
        // String.valueOf on a double keeps a decimal point, so a rate of 3 shows as "3.0".
        if (CardType == TYPE_JXQ)
            return String.valueOf(RISE_INTEREST_RATE);
        return String.valueOf(Amount_RATE);
    }

    public String getRatio() {
        // Only TYPE_ZLBJ cards expose Allocation_Ratio, so 5 becomes "5". Other types get an empty
        // string rather than "0".
        if (CardType == TYPE_ZLBJ)
            return String.valueOf(Allocation_Ratio);
        return "";
    }

    /**
     * 返回普益投券的利率
     * @return 普益投利率
     */
    public String getPsRatio() {
        // Uses the same TYPE_ZLBJ test as getRatio but reads Pan_Allocation_Ratio, so a card of
        // that type yields both ratios.
        if (CardType == TYPE_ZLBJ)
            return String.valueOf(Pan_Allocation_Ratio);
        return "";
    }

}
