/*
 * Holds one coupon card's details: identifiers, name and usage text as strings, thresholds and
 * ratios as ints, and an amount rate and interest rate as doubles. Each accessor reads or writes a
 * single field with no conversion, so callers get the mixed types exactly as stored. CARDTYPE_JXQ
 * gives one CardType value a name, but the class itself does not use it.
 */
package com.belvitix.puyitou.model;

public class NetShopCustomerYHQ {

    /**
     * Same value as NetShopCustomerProduct.CARDTYPE_JXQ but a separate constant; this class's type
     * field is CardType, not CARDTYPE.
     */
    public static final int CARDTYPE_JXQ = 6;

    //开始投资金额
    private int MIN_INVEST_AMOUNT;


    //加息卷分配率
    private int Allocation_Ratio;
    //小派专享分配率
    private int Pan_Allocation_Ratio;


    //投资金额
    private String Amount;

    //使用规则说明
    private String UseRuleDesc;

    //加息卷名称
    private String CardName;

    private double Amount_RATE;

    private String CardNo;
    private String CardPassword;

    //券ID
    private String ID;

    //有效期
    private String INVALID_DATE;
    /**
     * Pairs with INVALID_DATE as a second date string; neither is parsed or checked for order
     * here.
     */
    private String INVALID_DATE_END;

    /**
     * An int that nothing here keeps consistent with SumAmount.
     */
    private int SumAmount_Ends;

    /**
     * Read through getCardType and setCardType; the mixed-case name differs from
     * NetShopCustomerProduct, so code that matches card types across both classes must use each
     * class's own accessor.
     */
    private int CardType;
    private int MIN_INVEST_TIME;
    /**
     * SumAmount is an int, Amount is a String and Amount_RATE is a double. Nothing converts
     * between them, so any arithmetic across these needs an explicit parse by the caller.
     */
    private int SumAmount;

    /**
     * Held as the raw int, with no range check.
     */
    private int CARD_NUM;

    //加息券加息率
    private double RISE_INTEREST_RATE;

    public int getMIN_INVEST_AMOUNT() {
        return MIN_INVEST_AMOUNT;
    }

    public void setMIN_INVEST_AMOUNT(int MIN_INVEST_AMOUNT) {
        this.MIN_INVEST_AMOUNT = MIN_INVEST_AMOUNT;
    }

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
        CardName = cardName;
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

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public int getCardType() {
        return CardType;
    }

    public void setCardType(int cardType) {
        CardType = cardType;
    }
}
