/*
 * Holds one investment product or holding row, built by one of two factories that share a
 * 28-argument constructor. newBankInstance tags the object PRODUCT_TYPE_YHLC and fills every
 * non-bank field with a placeholder. newNoBankInstance tags it PRODUCT_TYPE_NO_YHLC and leaves
 * bankShortName null, so type shows which group of fields carries real data. A few methods derive
 * display flags from stored codes, and the public TYPE_ and STATE_ constants name integer codes
 * for callers to compare with. Every field has a setter, and no setter re-checks the other fields.
 */
package com.belvitix.puyitou.model;

public class GSProduct {
    /**
     * These are values of the type field, not of productTypeId: the bank factory stores 0 here and
     * the non-bank factory stores 1.
     */
    public static final int PRODUCT_TYPE_YHLC = 0;
    public static final int PRODUCT_TYPE_NO_YHLC = 1;

    private int type;
    //已持有
    private String accountId;
    private double investAmount;
    private int investState;

    //产品
    private String productId;
    private String productName;
    private String applyEndDate;
    private double applyInterest;
    private double paybackInterest;
    private double actInterest;
    private double ungatherInterest;


    //银行类
    private String bankShortName;

    //非银行类
    private double transferAmount;
    private double transferHongli;
    private String transferApplyTime;
    private String transferId;
    private double investSchedul;
    private int productTypeId;
    private double expectedInterest;
    private int investFlag;
    private int activityLogo;
    private double applyInterestAdd;
    private double ps_rose_interest_rate;

    //还款日历
    private String endDate;

    /**
     * Read by isShowSZNImg and isShowJXImg; only the value 3 can turn either image flag on.
     */
    private int targetTypeId;
    private String systemDate;

    //置顶类
    private boolean isShowImg;
    /**
     * Compared with AUTO_INVEST by isAutoInvest(); any value other than 1, such as -1 or 0, means
     * not automatic.
     */
    private int isAutoInvest = -1;
    /**
     * The non-bank fields get placeholders: -1 for transferAmount, transferHongli, investSchedul,
     * expectedInterest, targetTypeId, investFlag and activityLogo; null for the strings; false for
     * isShowImg; 0 for applyInterestAdd and ps_rose_interest_rate; and 5 for productTypeId, the
     * value of TYPE_YHLC. Because targetTypeId is -1, isShowSZNImg and isShowJXImg return false on
     * a bank instance until a setter changes it.
     */
    public static GSProduct newBankInstance(String accountId, double investAmount, int investState, String productId, String productName, String applyEndDate, double applyInterest, double paybackInterest, double actInterest, double ungatherInterest, String bankShortName,int isAutoInvest,String systemDate) {
        return new GSProduct(PRODUCT_TYPE_YHLC, accountId, investAmount, investState, productId, productName, applyEndDate, applyInterest, paybackInterest, actInterest, ungatherInterest, bankShortName, -1, -1, null, null, -1, 5, -1, null, -1,-1,false,-1,0,0,isAutoInvest,systemDate);
    }

    /**
     * Passes each argument straight through in the same order and fixes bankShortName to null. The
     * caller supplies productTypeId, targetTypeId and activityLogo, which drive the image flags.
     */
    public static GSProduct newNoBankInstance(String accountId, double investAmount, int investState, String productId, String productName, String applyEndDate,
                                              double applyInterest, double paybackInterest, double actInterest, double ungatherInterest, double transferAmount, double transferHongli, String transferApplyTime,
                                              String transferId, double investSchedul, int productTypeId, double expectedInterest, String endDate,int targetTypeId,int investFlag,boolean isShowImg,int activityLogo,double applyInterestAdd,double ps_rose_interest_rate,int isAutoInvest,String systemDate) {
        return new GSProduct(PRODUCT_TYPE_NO_YHLC, accountId, investAmount, investState, productId, productName, applyEndDate, applyInterest, paybackInterest, actInterest, ungatherInterest, null, transferAmount, transferHongli, transferApplyTime, transferId, investSchedul, productTypeId, expectedInterest, endDate,targetTypeId,investFlag,isShowImg,activityLogo,applyInterestAdd,ps_rose_interest_rate,isAutoInvest,systemDate);
    }

    /**
     * Arguments are positional and many share a type, so swapping two doubles such as
     * applyInterest and paybackInterest still compiles and stores the wrong values.
     * PRODUCT_SUB_TYPE is not among the arguments and stays 0 until setPRODUCT_SUB_TYPE is called.
     */
    public GSProduct(int type, String accountId, double investAmount, int investState, String productId, String productName, String applyEndDate, double applyInterest, double paybackInterest, double actInterest, double ungatherInterest, String bankShortName, double transferAmount, double transferHongli, String transferApplyTime, String transferId, double investSchedul, int productTypeId, double expectedInterest, String endDate, int targetTypeId, int investFlag,boolean isShowImg,int activityLogo,double applyInterestAdd,double ps_rose_interest_rate,int isAutoInvest,String systemDate) {
        this.type = type;
        this.accountId = accountId;
        this.investAmount = investAmount;
        this.investState = investState;
        this.productId = productId;
        this.productName = productName;
        this.applyEndDate = applyEndDate;
        this.applyInterest = applyInterest;
        this.paybackInterest = paybackInterest;
        this.actInterest = actInterest;
        this.ungatherInterest = ungatherInterest;
        this.bankShortName = bankShortName;
        this.transferAmount = transferAmount;
        this.transferHongli = transferHongli;
        this.transferApplyTime = transferApplyTime;
        this.transferId = transferId;
        this.investSchedul = investSchedul;
        this.productTypeId = productTypeId;
        this.expectedInterest = expectedInterest;
        this.endDate = endDate;
        this.targetTypeId = targetTypeId;
        this.investFlag = investFlag;
        this.isShowImg = isShowImg;
        this.activityLogo = activityLogo;
        this.applyInterestAdd = applyInterestAdd;
        this.ps_rose_interest_rate = ps_rose_interest_rate;
        this.isAutoInvest = isAutoInvest;
        this.systemDate = systemDate;
    }

    private static final int AUTO_INVEST = 1;

    public int getType() {
        return type;
    }

    /**
     * Changing type neither clears nor fills the other group's fields, so a bank object switched
     * to PRODUCT_TYPE_NO_YHLC keeps its -1 placeholders.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    public int getInvestState() {
        return investState;
    }

    public void setInvestState(int investState) {
        this.investState = investState;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getApplyEndDate() {
        return applyEndDate;
    }

    public void setApplyEndDate(String applyEndDate) {
        this.applyEndDate = applyEndDate;
    }

    public double getApplyInterest() {
        return applyInterest;
    }

    public void setApplyInterest(double applyInterest) {
        this.applyInterest = applyInterest;
    }

    public double getPaybackInterest() {
        return paybackInterest;
    }

    public void setPaybackInterest(double paybackInterest) {
        this.paybackInterest = paybackInterest;
    }

    public double getActInterest() {
        return actInterest;
    }

    public void setActInterest(double actInterest) {
        this.actInterest = actInterest;
    }

    public double getUngatherInterest() {
        return ungatherInterest;
    }

    public void setUngatherInterest(double ungatherInterest) {
        this.ungatherInterest = ungatherInterest;
    }

    public String getBankShortName() {
        return bankShortName;
    }

    public void setBankShortName(String bankShortName) {
        this.bankShortName = bankShortName;
    }

    public double getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(double transferAmount) {
        this.transferAmount = transferAmount;
    }

    public double getTransferHongli() {
        return transferHongli;
    }

    public void setTransferHongli(double transferHongli) {
        this.transferHongli = transferHongli;
    }

    public String getTransferApplyTime() {
        return transferApplyTime;
    }

    public void setTransferApplyTime(String transferApplyTime) {
        this.transferApplyTime = transferApplyTime;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public double getInvestSchedul() {
        return investSchedul;
    }

    public void setInvestSchedul(double investSchedul) {
        this.investSchedul = investSchedul;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    public double getExpectedInterest() {
        return expectedInterest;
    }

    public void setExpectedInterest(double expectedInterest) {
        this.expectedInterest = expectedInterest;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getInvestFlag() {
        return investFlag;
    }

    public void setInvestFlag(int investFlag) {
        this.investFlag = investFlag;
    }

    /**
     * A plain stored flag, independent of targetTypeId and activityLogo; the bank factory sets it
     * to false.
     */
    public boolean isShowImg() {
        return isShowImg;
    }

    /**
     * True only when targetTypeId is 3 and activityLogo is 1. For example, targetTypeId 3 with
     * activityLogo 2 gives false here and true from isShowJXImg. The literal 3 equals the value of
     * TYPE_LYT, but the code compares the number directly.
     */
    public boolean isShowSZNImg() {
        if (getTargetTypeId() == 3 && getActivityLogo() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the same test as isShowSZNImg but with activityLogo 2, so the two can never both be
     * true for one object.
     */
    public boolean isShowJXImg() {
        if (getTargetTypeId() == 3 && getActivityLogo() == 2) {
            return true;
        } else {
            return false;
        }
    }

    public void setShowImg(boolean showImg) {
        isShowImg = showImg;
    }

    public int getTargetTypeId() {
        return targetTypeId;
    }

    public void setTargetTypeId(int targetTypeId) {
        this.targetTypeId = targetTypeId;
    }

    public int getActivityLogo() {
        return activityLogo;
    }

    public void setActivityLogo(int activityLogo) {
        this.activityLogo = activityLogo;
    }

    public double getApplyInterestAdd() {
        return applyInterestAdd;
    }

    public void setApplyInterestAdd(double applyInterestAdd) {
        this.applyInterestAdd = applyInterestAdd;
    }

    public double getPs_rose_interest_rate() {
        return ps_rose_interest_rate;
    }

    public void setPs_rose_interest_rate(double ps_rose_interest_rate) {
        this.ps_rose_interest_rate = ps_rose_interest_rate;
    }

    public int getIsAutoInvest() {
        return isAutoInvest;
    }

    public void setIsAutoInvest(int isAutoInvest) {
        this.isAutoInvest = isAutoInvest;
    }
    /**
     * Returns true only when the code equals 1; the getter above returns the raw code instead.
     */
    public boolean isAutoInvest() {
        return isAutoInvest == AUTO_INVEST;
    }

    public String getSystemDate() {
        return systemDate;
    }

    public void setSystemDate(String systemDate) {
        this.systemDate = systemDate;
    }

    /**
     * Integer codes for product kinds. The bank factory stores 5, the value of TYPE_YHLC, into
     * productTypeId, which ties these codes to that field rather than to type.
     */
    public static final int TYPE_DHT = 1;
    public static final int TYPE_XYT = 1;
    public static final int TYPE_KYT = 2;
    public static final int TYPE_LYT = 3;
    public static final int TYPE_PSLC = 4;
    public static final int TYPE_YHLC = 5;
    public static final int TYPE_AYT = 6;

    /**
     * Codes 0 to 12, each distinct. Nothing in this class compares investState with them, so their
     * use is left to callers.
     */
    public static final int STATE_ALL = 0;
    public static final int STATE_MJZ = 1;
    public static final int STATE_CYZ = 2;
    public static final int STATE_YZR = 3;
    public static final int STATE_YQS = 4;
    public static final int STATE_RGZ = 5;
    public static final int STATE_ZRZ = 6;
    public static final int STATE_YLB =7;
    public static final int STATE_DGZ = 8;
    public static final int STATE_DGCG = 9;
    public static final int STATE_YXZ = 10;//已售
    public static final int STATE_QSZ = 11;//清算中
    public static final int STATE_KZR = 12;//已债转


    /**
     * Set by neither factory nor the constructor, so it reads 0 until setPRODUCT_SUB_TYPE is
     * called.
     */
    private int PRODUCT_SUB_TYPE;
    public int getPRODUCT_SUB_TYPE() {
        return PRODUCT_SUB_TYPE;
    }

    public void setPRODUCT_SUB_TYPE(int PRODUCT_SUB_TYPE) {
        this.PRODUCT_SUB_TYPE = PRODUCT_SUB_TYPE;
    }
}
