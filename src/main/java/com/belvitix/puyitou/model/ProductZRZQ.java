/*
 * Holds one product record whose fields mostly describe a transfer, as plain mutable fields filled
 * once by a positional constructor and then read or replaced through getters and setters. Unlike
 * the other two product classes here, it does not extend BaseProduct, so code written against that
 * base type cannot take it. isProductEnable is the only derived value, and it reads TRANSFER_STATE
 * on each call. The state constants give callers names for codes, but that check compares against
 * a literal instead of reading them. Dates stay raw strings, and no method validates amounts,
 * progress or dates.
 */
package com.belvitix.puyitou.model;

public class ProductZRZQ {
    /**
     * Equal to the literal that isProductEnable tests. Editing this constant alone leaves that
     * check unchanged.
     */
    public static final int STATE_ZRZ = 1;
    /**
     * Neither this state nor 6 makes isProductEnable return true, so a record in state 6 counts as
     * not enabled.
     */
    public static final int STATE_YZR = 2;
    public static final int STATE_YZR_PART = 6;

    /**
     * This amount and INVESTABLE_AMOUNT are set separately, and nothing here keeps them consistent
     * with each other.
     */
    private double TRANSFER_AMOUNT;	//可投金额
    /**
     * Kept exactly as supplied, with no parsing or format check. Any ordering or date arithmetic
     * must parse the string first, and the same holds for the other time and date fields.
     */
    private String TRANSFER_APPLY_TIME;	//转让日期
    private String PAYBACK_TYPE_NAME;	//还款方式
    private String PRODUCT_NAME;	//标的名称
    /**
     * Declared as int here, but the same-named field in ProductZRZQDetail is a String. Passing a
     * value between the two classes needs a conversion.
     */
    private int PRODUCT_TYPE_ID;	//标的类型
    private int PRODUCT_SUB_TYPE;	//标的类型详细
    private String DIZHIYA_OBJECT; //抵质押物
    /**
     * A String here, but an int in ProductZRZQDetail. Matching records across the two classes
     * needs an explicit conversion.
     */
    private String TRANSFER_ID;	    //转让编号
    private String TRANSFER_TIME;	//申请转让日期
    private double APPLY_INTEREST;	//年化收益
    private String PRODUCT_TYPE_NAME;	//标的类型名称
    private int TRANSFER_MONTHS;	//剩余期限
    private double TRANSFER_HONGLI;
    private int TRANSFER_STATE; //转让状态 （1：转让中）
    private String DIZHIYA_TYPE_NAME; //抵质押物类型
    /**
     * Held as an int, unlike the double amount fields around it, so only whole values fit.
     */
    private int ORIGIN_INVEST_SHARE;	//总额度
    /**
     * Stored with no range check. Nothing in this class enforces a lower or upper bound.
     */
    private double RECRUIMENT_PROGRESS;	//进度
    private String APPLY_ENDDATE;		//关闭时间
    private double INVESTABLE_AMOUNT;	//剩余金额
    /**标的适合对象 1:一年定期客户  2:一年以上定期客户*/
    private String USER_FIT_TYPE;
    /**风险承受等级*/
    private String ASSET_RISK_TYPE_NAME;

    /**
     * Takes 21 positional arguments, with runs of the same type, such as the three Strings from
     * TRANSFER_APPLY_TIME to PRODUCT_NAME or the two ints for type and sub-type. A swapped pair
     * compiles unnoticed. An int passed in a double slot, such as TRANSFER_HONGLI, is widened
     * silently.
     */
    public ProductZRZQ(
            double TRANSFER_AMOUNT,
            String TRANSFER_APPLY_TIME,
            String PAYBACK_TYPE_NAME,
            String PRODUCT_NAME,
            int PRODUCT_TYPE_ID,
            int PRODUCT_SUB_TYPE,
            String DIZHIYA_OBJECT,
            String TRANSFER_ID,
            String TRANSFER_TIME,
            double APPLY_INTEREST,
            String PRODUCT_TYPE_NAME,
            int TRANSFER_MONTHS,
            double TRANSFER_HONGLI,
            int TRANSFER_STATE,
            String DIZHIYA_TYPE_NAME,
            int ORIGIN_INVEST_SHARE,
            double RECRUIMENT_PROGRESS,
            String APPLY_ENDDATE,
            double INVESTABLE_AMOUNT,
            String USER_FIT_TYPE,
            String ASSET_RISK_TYPE_NAME) {

        this.TRANSFER_AMOUNT = TRANSFER_AMOUNT;
        this.TRANSFER_APPLY_TIME = TRANSFER_APPLY_TIME;
        this.PAYBACK_TYPE_NAME = PAYBACK_TYPE_NAME;
        this.PRODUCT_NAME = PRODUCT_NAME;
        this.PRODUCT_TYPE_ID = PRODUCT_TYPE_ID;
        this.PRODUCT_SUB_TYPE = PRODUCT_SUB_TYPE;
        this.DIZHIYA_OBJECT = DIZHIYA_OBJECT;
        this.TRANSFER_ID = TRANSFER_ID;
        this.TRANSFER_TIME = TRANSFER_TIME;
        this.APPLY_INTEREST = APPLY_INTEREST;
        this.PRODUCT_TYPE_NAME = PRODUCT_TYPE_NAME;
        this.TRANSFER_MONTHS = TRANSFER_MONTHS;
        this.TRANSFER_HONGLI = TRANSFER_HONGLI;
        this.TRANSFER_STATE = TRANSFER_STATE;
        this.DIZHIYA_TYPE_NAME = DIZHIYA_TYPE_NAME;
        this.ORIGIN_INVEST_SHARE = ORIGIN_INVEST_SHARE;
        this.RECRUIMENT_PROGRESS = RECRUIMENT_PROGRESS;
        this.APPLY_ENDDATE = APPLY_ENDDATE;
        this.INVESTABLE_AMOUNT = INVESTABLE_AMOUNT;
        this.USER_FIT_TYPE = USER_FIT_TYPE;
        this.ASSET_RISK_TYPE_NAME = ASSET_RISK_TYPE_NAME;
    }


    /**
     * Only state 1 gives true. States 2 and 6, or any other code, give false, and the field is
     * read again on every call.
     */
    public boolean isProductEnable() {
        // 转让中
        return TRANSFER_STATE == 1;
    }

    public double getTRANSFER_AMOUNT() {
        return TRANSFER_AMOUNT;
    }

    public void setTRANSFER_AMOUNT(double TRANSFER_AMOUNT) {
        this.TRANSFER_AMOUNT = TRANSFER_AMOUNT;
    }

    public String getTRANSFER_APPLY_TIME() {
        return TRANSFER_APPLY_TIME;
    }

    public void setTRANSFER_APPLY_TIME(String TRANSFER_APPLY_TIME) {
        this.TRANSFER_APPLY_TIME = TRANSFER_APPLY_TIME;
    }

    public String getPAYBACK_TYPE_NAME() {
        return PAYBACK_TYPE_NAME;
    }

    public void setPAYBACK_TYPE_NAME(String PAYBACK_TYPE_NAME) {
        this.PAYBACK_TYPE_NAME = PAYBACK_TYPE_NAME;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public int getPRODUCT_TYPE_ID() {
        return PRODUCT_TYPE_ID;
    }

    public void setPRODUCT_TYPE_ID(int PRODUCT_TYPE_ID) {
        this.PRODUCT_TYPE_ID = PRODUCT_TYPE_ID;
    }

    public int getPRODUCT_SUB_TYPE() {
        return PRODUCT_SUB_TYPE;
    }

    public void setPRODUCT_SUB_TYPE(int PRODUCT_SUB_TYPE) {
        this.PRODUCT_SUB_TYPE = PRODUCT_SUB_TYPE;
    }

    public String getDIZHIYA_OBJECT() {
        return DIZHIYA_OBJECT;
    }

    public void setDIZHIYA_OBJECT(String DIZHIYA_OBJECT) {
        this.DIZHIYA_OBJECT = DIZHIYA_OBJECT;
    }

    public String getTRANSFER_ID() {
        return TRANSFER_ID;
    }

    public void setTRANSFER_ID(String TRANSFER_ID) {
        this.TRANSFER_ID = TRANSFER_ID;
    }

    public String getTRANSFER_TIME() {
        return TRANSFER_TIME;
    }

    public void setTRANSFER_TIME(String TRANSFER_TIME) {
        this.TRANSFER_TIME = TRANSFER_TIME;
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

    public int getTRANSFER_MONTHS() {
        return TRANSFER_MONTHS;
    }

    public void setTRANSFER_MONTHS(int TRANSFER_MONTHS) {
        this.TRANSFER_MONTHS = TRANSFER_MONTHS;
    }

    public double getTRANSFER_HONGLI() {
        return TRANSFER_HONGLI;
    }

    public void setTRANSFER_HONGLI(double TRANSFER_HONGLI) {
        this.TRANSFER_HONGLI = TRANSFER_HONGLI;
    }

    public int getTRANSFER_STATE() {
        return TRANSFER_STATE;
    }

    /**
     * Because isProductEnable reads this field each time, setting it here changes that result
     * immediately.
     */
    public void setTRANSFER_STATE(int TRANSFER_STATE) {
        this.TRANSFER_STATE = TRANSFER_STATE;
    }

    public String getDIZHIYA_TYPE_NAME() {
        return DIZHIYA_TYPE_NAME;
    }

    public void setDIZHIYA_TYPE_NAME(String DIZHIYA_TYPE_NAME) {
        this.DIZHIYA_TYPE_NAME = DIZHIYA_TYPE_NAME;
    }

    public int getORIGIN_INVEST_SHARE() {
        return ORIGIN_INVEST_SHARE;
    }

    public void setORIGIN_INVEST_SHARE(int ORIGIN_INVEST_SHARE) {
        this.ORIGIN_INVEST_SHARE = ORIGIN_INVEST_SHARE;
    }

    public double getRECRUIMENT_PROGRESS() {
        return RECRUIMENT_PROGRESS;
    }

    public void setRECRUIMENT_PROGRESS(double RECRUIMENT_PROGRESS) {
        this.RECRUIMENT_PROGRESS = RECRUIMENT_PROGRESS;
    }

    public String getAPPLY_ENDDATE() {
        return APPLY_ENDDATE;
    }

    public void setAPPLY_ENDDATE(String APPLY_ENDDATE) {
        this.APPLY_ENDDATE = APPLY_ENDDATE;
    }

    public double getINVESTABLE_AMOUNT() {
        return INVESTABLE_AMOUNT;
    }

    public void setINVESTABLE_AMOUNT(double INVESTABLE_AMOUNT) {
        this.INVESTABLE_AMOUNT = INVESTABLE_AMOUNT;
    }

    public String getUSER_FIT_TYPE() {
        return USER_FIT_TYPE;
    }

    /**
     * The field is a String even though its documented codes are digits. Comparisons must use "1"
     * or "2" as strings, since the int 1 never equals it.
     */
    public void setUSER_FIT_TYPE(String USER_FIT_TYPE) {
        this.USER_FIT_TYPE = USER_FIT_TYPE;
    }

    public String getASSET_RISK_TYPE_NAME() {
        return ASSET_RISK_TYPE_NAME;
    }

    /**
     * Stored independently of every other field. No method here derives or checks a risk level.
     */
    public void setASSET_RISK_TYPE_NAME(String ASSET_RISK_TYPE_NAME) {
        this.ASSET_RISK_TYPE_NAME = ASSET_RISK_TYPE_NAME;
    }
}
