/*
 * Holds the detailed view of one transfer record as a large set of mutable fields. There is no
 * explicit constructor, so a new instance starts with null Strings and zero numbers until setters
 * fill it in. Two derived checks read fields on every call: isProductEnable tests TRANSFER_STATE,
 * and isShowTransferTip compares TRANSFER_MONTHS with DEFAULT_SHOW_TRANSFER_MONTH. Values pass
 * through the accessors unchanged. No method converts dates, amounts or codes, or checks one field
 * against another, so keeping related fields consistent is up to whoever calls the setters.
 */
package com.belvitix.puyitou.model;

public class ProductZRZQDetail extends BaseProduct {
    /**默认只显示60个月以内的转让列表*/
    public static final int DEFAULT_SHOW_TRANSFER_MONTH = 60;
    /**
     * Same value as the literal that isProductEnable compares against. That method does not read
     * this constant, so changing it alone has no effect there.
     */
    public static final int T_STATE_ING = 1;
    /**
     * A state of 6 does not satisfy isProductEnable, so a record in this state is reported as not
     * enabled.
     */
    public static final int T_STATE_PART = 6;

    private String PRODUCT_ID;  //标的id；
    private String TEMPLATE_NO; //协议模板编号
    private String CON_TEMPLATE_NO; //还款协议模板编号
    /**
     * Set independently of TRANSFER_AMOUNT and REMAIN_TRANSFER_SHARE. Nothing here recomputes one
     * from the others.
     */
    private double INVESTABLE_AMOUNT;   //剩余金额
    private int ACCEPT_PERSON_NUM;  //已转让出的人次（即该标已有多少债权账户转让出金额，一个账户含多笔转让亦算一个人次）
    private int REMAIN_TRANSFER_SHARE;
    private String DIZHIYA_OBJECT_DESC; //抵质押物描述 多个用逗号分隔
    private String DIZHIYA_TYPE_NAME; //抵质押物名称，多个用逗号分隔
    /**
     * A plain int. Values other than the documented 0 and 1 are stored unchanged, and no method
     * here reads it.
     */
    private int EDIT_FLAG;  //是否能调整转让价格1能，0不能

    /**
     * Kept as a raw string like the other dates in this class. Comparing it with NOWDATE or
     * TRANSFER_ENDTIME means parsing both first.
     */
    private String APPLY_ENDDATE; //关闭日期
    private String PRODUCT_LIMIT_TYPE_ID; //标的类别
    private double APPLY_INTEREST; //年化收益率
    private int BORROW_ENDDAY;  //满标到期天数
    private String PRODUCT_NAME;    //标的名称
    /**
     * Held as a String, so any arithmetic on the minimum share needs parsing first, and a null or
     * non-numeric value fails at that point, not here.
     */
    private String MIN_INVEST_SHARE; //起投份数
    private String PRODUCT_DESC; //标的描述
    private String PAYBACK_TYPE; //还款方式
    /**标的适合对象 1:一年定期客户  2:一年以上定期客户*/
    private String USER_FIT_TYPE;
    /**风险承受等级*/
    private String ASSET_RISK_TYPE;
    /**
     * Set separately from ASSET_RISK_TYPE. Nothing keeps the code and this name in step.
     */
    private String ASSET_RISK_TYPE_NAME;


    /**转让金额**/
    private double TRANSFER_AMOUNT;
    /**转让编号**/
    private String TRANSFER_CODE;
    /**转让剩余时间「1年」**/
    private String TRANSFER_TIME;
    /**预计收入**/
    private double EXPECT_INCOME;
    /**转让起投份数**/
    private double TRANSFER_SCHEDUAL;
    /**清卡金额**/
    private double CLEAR_CARD_AMOUNT;
    /**转让状态**/
    private int TRANSFER_STATE;
    /**转让编号**/
    private int TRANSFER_ID;
    /** 标的类型名称*/
    private String PRODUCT_TYPE_NAME;
    /**
     * A String here, but an int in ProductZRZQ. Code that handles both classes must convert
     * between the two forms.
     */
    private String PRODUCT_TYPE_ID;
    private String INTEREST_DATE;
    private double INVEST_PRICE;
    private String INVEST_TIME;
    private double ACCEPT_HONGLI;
    /**
     * The only field isShowTransferTip reads. It stays 0 until its setter runs.
     */
    private int TRANSFER_MONTHS;

    private double TRANSFER_HONGLI;
    private String TRANSFER_APPLY_TIME;
    private String BORROW_MONTH_TYPE_NAME;
    private String PAYBACK_TYPE_NAME;
    private String BUY_ACCOUNT_ID;
    private String ZRR_INTEREST_DATE;
    private int COUPONS_TYPE;
    private int PRODUCT_SUB_TYPE;
    private int BORROW_MONTH_TYPE;
    private String TRANSACTIONTYPE; //1一次性 2循环购买 3原标再售 4优钱蛋认购
    /**
     * Stored as received. No method here compares it with the other date fields.
     */
    private String NOWDATE; //第三方查询系统时间
    /**转让结束时间*/
    private String TRANSFER_ENDTIME;

    /**
     * Returns true only when TRANSFER_STATE is 1. A fresh instance has state 0 until
     * setTRANSFER_STATE runs, so it gives false, and state 6 also gives false.
     */
    public boolean isProductEnable() {
        // 转让中
        return TRANSFER_STATE == 1;
    }


    public int getBORROW_ENDDAY() {
        return BORROW_ENDDAY;
    }

    public void setBORROW_ENDDAY(int BORROW_ENDDAY) {
        this.BORROW_ENDDAY = BORROW_ENDDAY;
    }

    public String getTRANSFER_APPLY_TIME() {
        return TRANSFER_APPLY_TIME;
    }

    public void setTRANSFER_APPLY_TIME(String TRANSFER_APPLY_TIME) {
        this.TRANSFER_APPLY_TIME = TRANSFER_APPLY_TIME;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public String getINTEREST_DATE() {
        return INTEREST_DATE;
    }

    public void setINTEREST_DATE(String INTEREST_DATE) {
        this.INTEREST_DATE = INTEREST_DATE;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public double getEXPECT_INCOME() {
        return EXPECT_INCOME;
    }

    public void setEXPECT_INCOME(double EXPECT_INCOME) {
        this.EXPECT_INCOME = EXPECT_INCOME;
    }


    /**
     * An int here, while ProductZRZQ holds its transfer id as a String.
     */
    public int getTRANSFER_ID() {
        return TRANSFER_ID;
    }

    public void setTRANSFER_ID(int TRANSFER_ID) {
        this.TRANSFER_ID = TRANSFER_ID;
    }

    public int getACCEPT_PERSON_NUM() {
        return ACCEPT_PERSON_NUM;
    }

    public void setACCEPT_PERSON_NUM(int ACCEPT_PERSON_NUM) {
        this.ACCEPT_PERSON_NUM = ACCEPT_PERSON_NUM;
    }

    public int getEDIT_FLAG() {
        return EDIT_FLAG;
    }

    public void setEDIT_FLAG(int EDIT_FLAG) {
        this.EDIT_FLAG = EDIT_FLAG;
    }

    /**
     * The field these accessors use is declared just below them. Java resolves fields across the
     * whole class body, so this order has no effect.
     */
    public double getTRANSFER_FEE() {
        return TRANSFER_FEE;
    }

    public void setTRANSFER_FEE(double TRANSFER_FEE) {
        this.TRANSFER_FEE = TRANSFER_FEE;
    }

    /**转让手续费 用百分比表示*/
    private double TRANSFER_FEE;

    public double getINVESTABLE_AMOUNT() {
        return INVESTABLE_AMOUNT;
    }

    public void setINVESTABLE_AMOUNT(double INVESTABLE_AMOUNT) {
        this.INVESTABLE_AMOUNT = INVESTABLE_AMOUNT;
    }

    public String getASSET_RISK_TYPE_NAME() {
        return ASSET_RISK_TYPE_NAME;
    }

    public void setASSET_RISK_TYPE_NAME(String ASSET_RISK_TYPE_NAME) {
        this.ASSET_RISK_TYPE_NAME = ASSET_RISK_TYPE_NAME;
    }

    public int getTRANSFER_MONTHS() {
        return TRANSFER_MONTHS;
    }

    /**
     * Uses strictly greater than. 60 months gives false, 61 gives true, and a fresh instance with
     * 0 months gives false.
     */
    public boolean isShowTransferTip() {
        return TRANSFER_MONTHS > DEFAULT_SHOW_TRANSFER_MONTH;
    }

    /**
     * isShowTransferTip reads this field on each call, so setting it changes that answer at once.
     */
    public void setTRANSFER_MONTHS(int TRANSFER_MONTHS) {
        this.TRANSFER_MONTHS = TRANSFER_MONTHS;
    }

    public int getTRANSFER_STATE() {
        return TRANSFER_STATE;
    }

    /**
     * isProductEnable reads this on each call. For example, setting 1 makes it return true, and
     * setting 6 makes it return false.
     */
    public void setTRANSFER_STATE(int TRANSFER_STATE) {
        this.TRANSFER_STATE = TRANSFER_STATE;
    }

    public double getTRANSFER_SCHEDUAL() {
        return TRANSFER_SCHEDUAL;
    }

    public void setTRANSFER_SCHEDUAL(double TRANSFER_SCHEDUAL) {
        this.TRANSFER_SCHEDUAL = TRANSFER_SCHEDUAL;
    }

    public String getDIZHIYA_TYPE_NAME() {
        return DIZHIYA_TYPE_NAME;
    }

    public void setDIZHIYA_TYPE_NAME(String DIZHIYA_TYPE_NAME) {
        this.DIZHIYA_TYPE_NAME = DIZHIYA_TYPE_NAME;
    }

    public double getACCEPT_HONGLI() {
        return ACCEPT_HONGLI;
    }

    public void setACCEPT_HONGLI(double ACCEPT_HONGLI) {
        this.ACCEPT_HONGLI = ACCEPT_HONGLI;
    }

    public String getTRANSFER_ENDTIME() {
        return TRANSFER_ENDTIME;
    }

    public void setTRANSFER_ENDTIME(String TRANSFER_ENDTIME) {
        this.TRANSFER_ENDTIME = TRANSFER_ENDTIME;
    }

    public String getASSET_RISK_TYPE() {
        return ASSET_RISK_TYPE;
    }

    public void setASSET_RISK_TYPE(String ASSET_RISK_TYPE) {
        this.ASSET_RISK_TYPE = ASSET_RISK_TYPE;
    }

    public String getTRANSACTIONTYPE() {
        return TRANSACTIONTYPE;
    }

    public void setTRANSACTIONTYPE(String TRANSACTIONTYPE) {
        this.TRANSACTIONTYPE = TRANSACTIONTYPE;
    }

    public String getDIZHIYA_OBJECT_DESC() {
        return DIZHIYA_OBJECT_DESC;
    }

    public void setDIZHIYA_OBJECT_DESC(String DIZHIYA_OBJECT_DESC) {
        this.DIZHIYA_OBJECT_DESC = DIZHIYA_OBJECT_DESC;
    }

    public double getTRANSFER_AMOUNT() {
        return TRANSFER_AMOUNT;
    }

    public void setTRANSFER_AMOUNT(double TRANSFER_AMOUNT) {
        this.TRANSFER_AMOUNT = TRANSFER_AMOUNT;
    }

    /**
     * A String, so comparisons must use the digit as text. The int 1 will not match "1".
     */
    public String getUSER_FIT_TYPE() {
        return USER_FIT_TYPE;
    }

    public void setUSER_FIT_TYPE(String USER_FIT_TYPE) {
        this.USER_FIT_TYPE = USER_FIT_TYPE;
    }

    public String getPAYBACK_TYPE_NAME() {
        return PAYBACK_TYPE_NAME;
    }

    public void setPAYBACK_TYPE_NAME(String PAYBACK_TYPE_NAME) {
        this.PAYBACK_TYPE_NAME = PAYBACK_TYPE_NAME;
    }

    public String getTEMPLATE_NO() {
        return TEMPLATE_NO;
    }

    public void setTEMPLATE_NO(String TEMPLATE_NO) {
        this.TEMPLATE_NO = TEMPLATE_NO;
    }

    public String getBORROW_MONTH_TYPE_NAME() {
        return BORROW_MONTH_TYPE_NAME;
    }

    public void setBORROW_MONTH_TYPE_NAME(String BORROW_MONTH_TYPE_NAME) {
        this.BORROW_MONTH_TYPE_NAME = BORROW_MONTH_TYPE_NAME;
    }

    public String getPRODUCT_TYPE_ID() {
        return PRODUCT_TYPE_ID;
    }

    public void setPRODUCT_TYPE_ID(String PRODUCT_TYPE_ID) {
        this.PRODUCT_TYPE_ID = PRODUCT_TYPE_ID;
    }

    public int getREMAIN_TRANSFER_SHARE() {
        return REMAIN_TRANSFER_SHARE;
    }

    public void setREMAIN_TRANSFER_SHARE(int REMAIN_TRANSFER_SHARE) {
        this.REMAIN_TRANSFER_SHARE = REMAIN_TRANSFER_SHARE;
    }

    public String getTRANSFER_TIME() {
        return TRANSFER_TIME;
    }

    public void setTRANSFER_TIME(String TRANSFER_TIME) {
        this.TRANSFER_TIME = TRANSFER_TIME;
    }

    public String getNOWDATE() {
        return NOWDATE;
    }

    public void setNOWDATE(String NOWDATE) {
        this.NOWDATE = NOWDATE;
    }

    public String getCON_TEMPLATE_NO() {
        return CON_TEMPLATE_NO;
    }

    public void setCON_TEMPLATE_NO(String CON_TEMPLATE_NO) {
        this.CON_TEMPLATE_NO = CON_TEMPLATE_NO;
    }

    public String getTRANSFER_CODE() {
        return TRANSFER_CODE;
    }

    public void setTRANSFER_CODE(String TRANSFER_CODE) {
        this.TRANSFER_CODE = TRANSFER_CODE;
    }

    public double getAPPLY_INTEREST() {
        return APPLY_INTEREST;
    }

    public void setAPPLY_INTEREST(double APPLY_INTEREST) {
        this.APPLY_INTEREST = APPLY_INTEREST;
    }

    public String getPRODUCT_TYPE_NAME() {
        return PRODUCT_TYPE_NAME;
    }

    public void setPRODUCT_TYPE_NAME(String PRODUCT_TYPE_NAME) {
        this.PRODUCT_TYPE_NAME = PRODUCT_TYPE_NAME;
    }

    public double getINVEST_PRICE() {
        return INVEST_PRICE;
    }

    public void setINVEST_PRICE(double INVEST_PRICE) {
        this.INVEST_PRICE = INVEST_PRICE;
    }

    public String getINVEST_TIME() {
        return INVEST_TIME;
    }

    public void setINVEST_TIME(String INVEST_TIME) {
        this.INVEST_TIME = INVEST_TIME;
    }

    public String getMIN_INVEST_SHARE() {
        return MIN_INVEST_SHARE;
    }

    public void setMIN_INVEST_SHARE(String MIN_INVEST_SHARE) {
        this.MIN_INVEST_SHARE = MIN_INVEST_SHARE;
    }

    public String getPRODUCT_DESC() {
        return PRODUCT_DESC;
    }

    public void setPRODUCT_DESC(String PRODUCT_DESC) {
        this.PRODUCT_DESC = PRODUCT_DESC;
    }

    public double getCLEAR_CARD_AMOUNT() {
        return CLEAR_CARD_AMOUNT;
    }

    public void setCLEAR_CARD_AMOUNT(double CLEAR_CARD_AMOUNT) {
        this.CLEAR_CARD_AMOUNT = CLEAR_CARD_AMOUNT;
    }

    public double getTRANSFER_HONGLI() {
        return TRANSFER_HONGLI;
    }

    public void setTRANSFER_HONGLI(int TRANSFER_HONGLI) {
        this.TRANSFER_HONGLI = TRANSFER_HONGLI;
    }

    public int getBORROW_MONTH_TYPE() {
        return BORROW_MONTH_TYPE;
    }

    public void setBORROW_MONTH_TYPE(int BORROW_MONTH_TYPE) {
        this.BORROW_MONTH_TYPE = BORROW_MONTH_TYPE;
    }

    public String getBUY_ACCOUNT_ID() {
        return BUY_ACCOUNT_ID;
    }

    public void setBUY_ACCOUNT_ID(String BUY_ACCOUNT_ID) {
        this.BUY_ACCOUNT_ID = BUY_ACCOUNT_ID;
    }

    public String getZRR_INTEREST_DATE() {
        return ZRR_INTEREST_DATE;
    }

    public void setZRR_INTEREST_DATE(String ZRR_INTEREST_DATE) {
        this.ZRR_INTEREST_DATE = ZRR_INTEREST_DATE;
    }

    public int getCOUPONS_TYPE() {
        return COUPONS_TYPE;
    }

    public void setCOUPONS_TYPE(int COUPONS_TYPE) {
        this.COUPONS_TYPE = COUPONS_TYPE;
    }

    public int getPRODUCT_SUB_TYPE() {
        return PRODUCT_SUB_TYPE;
    }

    public void setPRODUCT_SUB_TYPE(int PRODUCT_SUB_TYPE) {
        this.PRODUCT_SUB_TYPE = PRODUCT_SUB_TYPE;
    }

    public String getPRODUCT_LIMIT_TYPE_ID() {
        return PRODUCT_LIMIT_TYPE_ID;
    }

    public void setPRODUCT_LIMIT_TYPE_ID(String PRODUCT_LIMIT_TYPE_ID) {
        this.PRODUCT_LIMIT_TYPE_ID = PRODUCT_LIMIT_TYPE_ID;
    }

    public String getPAYBACK_TYPE() {
        return PAYBACK_TYPE;
    }

    public void setPAYBACK_TYPE(String PAYBACK_TYPE) {
        this.PAYBACK_TYPE = PAYBACK_TYPE;
    }

    public String getAPPLY_ENDDATE() {
        return APPLY_ENDDATE;
    }

    /**
     * Stored unparsed, and no method here checks it against the other dates.
     */
    public void setAPPLY_ENDDATE(String APPLY_ENDDATE) {
        this.APPLY_ENDDATE = APPLY_ENDDATE;
    }
}
