/*
 * Holds one product's data as mutable fields and adds boolean checks that turn integer codes into
 * yes/no answers. Each check compares one or two fields with fixed constants, so its result
 * depends only on what the setters have stored. Numeric fields start at 0, except IS_AUTO_INVEST,
 * ICON_SHOW and IS_TRANSFER, which start at -1, and with these defaults every check returns false
 * on a fresh object. Setters return void except setPAYBACK_TYPE, which returns the object for
 * chaining. ICON_SHOW, BORROW_ENDMONTH and IS_TRANSFER have getters but no setters in this class.
 */
package com.belvitix.puyitou.model;

public class ProductDHT extends BaseProduct {

    /**
     * True only for PRODUCT_STATE 4, the same test as
     * ProductBankDetail.DETAILBean.isProductEnable. The default 0 gives false.
     */
    public boolean isProductEnable() {
        return (PRODUCT_STATE == 4);
    }

    /**
     * Requires TARGET_TYPE_ID 3 together with ACTIVITY_LOGO 1. isShowJXImg needs the same type
     * with logo 2, so the two can never both be true. For example, type 3 with logo 2 makes this
     * false and isShowJXImg true, while type 1 with logo 1 makes both false.
     */
    public boolean isShowSZNImg() {
        return (TARGET_TYPE_ID == 3 && ACTIVITY_LOGO == 1);
    }

    public boolean isShowJXImg() {
        return (TARGET_TYPE_ID == 3 && ACTIVITY_LOGO == 2);
    }

    /**
     * Reads RISE_INTEREST_MODE, where 1 selects this check and 2 selects isFDJX. Any other value,
     * including the default 0, leaves both false, and no value makes both true.
     */
    public boolean isGDJX() {
        return (RISE_INTEREST_MODE == 1);
    }

    public boolean isFDJX() {
        return (RISE_INTEREST_MODE == 2);
    }

    /**
     * True only for PRODUCT_SUB_TYPE 2. The sub-type is compared as an int, whereas
     * PRODUCT_TYPE_ID is held as a String.
     */
    public boolean isGZProduct() {
        return (PRODUCT_SUB_TYPE == 2);
    }

    private int TARGET_TYPE_ID;
    private int BORROW_ENDDAY;
    /**
     * PRODUCT_ID is a String here but an int in ProductBankDetail.DETAILBean. Likewise
     * INVEST_START is a double here but an int there, so values need converting when moved between
     * the two classes.
     */
    private String PRODUCT_ID;
    private String INTEREST_DATE;
    private String PRODUCT_NAME;
    private int ACTIVITY_LOGO;
    private String PRODUCT_CODE;
    private String TransactionType;
    private String Product_pub_date;
    private double RISE_INTEREST_RATE;
    private String ASSET_RISK_TYPE_NAME;
    private double INVEST_SCHEDUL;
    private String DIZHIYA_TYPE_NAME;
    private int PRODUCT_STATE;
    private String ASSET_RISK_TYPE;
    private int RISE_INTEREST_MODE;
    private String USER_FIT_TYPE;
    private String BORROW_MONTH_TYPE_NAME;
    private String PRODUCT_TYPE_ID;
    private double APPLY_INTEREST;
    private int BORROW_AMOUNT;
    private int XINSHOUBIAO;
    private int BORROW_MONTH_TYPE;
    private int COUPONS_TYPE;
    private int PRODUCT_SUB_TYPE;
    private String PRODUCT_LIMIT_TYPE_ID;
    private int APPLY_ENDDATE;
    private double INVEST_START;
    /**
     * -1 differs from both 0 and the AUTO_INVEST value 1. Before a setter runs, isAutoInvest
     * returns false and getIS_AUTO_INVEST reports -1.
     */
    private int IS_AUTO_INVEST = -1;
    /**
     * ICON_SHOW and IS_TRANSFER also start at -1, and with no setter in this class their getters
     * return -1 unless the field is written directly.
     */
    private int ICON_SHOW = -1;
    private int BORROW_ENDMONTH;
    private int IS_TRANSFER = -1;
    private int PAYBACK_TYPE;

    /**
     * Used by both isAutoInvest and isXinShouBiao, so changing it alters both checks at once.
     */
    private static final int AUTO_INVEST = 1;

    public int getTARGET_TYPE_ID() {
        return TARGET_TYPE_ID;
    }

    public void setTARGET_TYPE_ID(int TARGET_TYPE_ID) {
        this.TARGET_TYPE_ID = TARGET_TYPE_ID;
    }

    public int getBORROW_ENDDAY() {
        return BORROW_ENDDAY;
    }

    public void setBORROW_ENDDAY(int BORROW_ENDDAY) {
        this.BORROW_ENDDAY = BORROW_ENDDAY;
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

    public int getACTIVITY_LOGO() {
        return ACTIVITY_LOGO;
    }

    public void setACTIVITY_LOGO(int ACTIVITY_LOGO) {
        this.ACTIVITY_LOGO = ACTIVITY_LOGO;
    }

    public String getPRODUCT_CODE() {
        return PRODUCT_CODE;
    }

    public void setPRODUCT_CODE(String PRODUCT_CODE) {
        this.PRODUCT_CODE = PRODUCT_CODE;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(String TransactionType) {
        this.TransactionType = TransactionType;
    }

    public String getProduct_pub_date() {
        return Product_pub_date;
    }

    public void setProduct_pub_date(String Product_pub_date) {
        this.Product_pub_date = Product_pub_date;
    }

    public double getRISE_INTEREST_RATE() {
        return RISE_INTEREST_RATE;
    }

    public void setRISE_INTEREST_RATE(double RISE_INTEREST_RATE) {
        this.RISE_INTEREST_RATE = RISE_INTEREST_RATE;
    }

    public String getASSET_RISK_TYPE_NAME() {
        return ASSET_RISK_TYPE_NAME;
    }

    public void setASSET_RISK_TYPE_NAME(String ASSET_RISK_TYPE_NAME) {
        this.ASSET_RISK_TYPE_NAME = ASSET_RISK_TYPE_NAME;
    }

    public double getINVEST_SCHEDUL() {
        return INVEST_SCHEDUL;
    }

    public void setINVEST_SCHEDUL(double INVEST_SCHEDUL) {
        this.INVEST_SCHEDUL = INVEST_SCHEDUL;
    }

    public String getDIZHIYA_TYPE_NAME() {
        return DIZHIYA_TYPE_NAME;
    }

    public void setDIZHIYA_TYPE_NAME(String DIZHIYA_TYPE_NAME) {
        this.DIZHIYA_TYPE_NAME = DIZHIYA_TYPE_NAME;
    }

    public int getPRODUCT_STATE() {
        return PRODUCT_STATE;
    }

    public void setPRODUCT_STATE(int PRODUCT_STATE) {
        this.PRODUCT_STATE = PRODUCT_STATE;
    }

    public String getASSET_RISK_TYPE() {
        return ASSET_RISK_TYPE;
    }

    public void setASSET_RISK_TYPE(String ASSET_RISK_TYPE) {
        this.ASSET_RISK_TYPE = ASSET_RISK_TYPE;
    }

    public int getRISE_INTEREST_MODE() {
        return RISE_INTEREST_MODE;
    }

    public void setRISE_INTEREST_MODE(int RISE_INTEREST_MODE) {
        this.RISE_INTEREST_MODE = RISE_INTEREST_MODE;
    }

    public String getUSER_FIT_TYPE() {
        return USER_FIT_TYPE;
    }

    public void setUSER_FIT_TYPE(String USER_FIT_TYPE) {
        this.USER_FIT_TYPE = USER_FIT_TYPE;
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

    public double getAPPLY_INTEREST() {
        return APPLY_INTEREST;
    }

    public void setAPPLY_INTEREST(double APPLY_INTEREST) {
        this.APPLY_INTEREST = APPLY_INTEREST;
    }

    public int getBORROW_AMOUNT() {
        return BORROW_AMOUNT;
    }

    public void setBORROW_AMOUNT(int BORROW_AMOUNT) {
        this.BORROW_AMOUNT = BORROW_AMOUNT;
    }

    public int getXINSHOUBIAO() {
        return XINSHOUBIAO;
    }

    public void setXINSHOUBIAO(int XINSHOUBIAO) {
        this.XINSHOUBIAO = XINSHOUBIAO;
    }

    public int getBORROW_MONTH_TYPE() {
        return BORROW_MONTH_TYPE;
    }

    public void setBORROW_MONTH_TYPE(int BORROW_MONTH_TYPE) {
        this.BORROW_MONTH_TYPE = BORROW_MONTH_TYPE;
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

    public int getAPPLY_ENDDATE() {
        return APPLY_ENDDATE;
    }

    public void setAPPLY_ENDDATE(int APPLY_ENDDATE) {
        this.APPLY_ENDDATE = APPLY_ENDDATE;
    }

    public double getINVEST_START() {
        return INVEST_START;
    }

    public void setINVEST_START(double INVEST_START) {
        this.INVEST_START = INVEST_START;
    }

    public int getIS_AUTO_INVEST() {
        return IS_AUTO_INVEST;
    }

    public void setIS_AUTO_INVEST(int IS_AUTO_INVEST) {
        this.IS_AUTO_INVEST = IS_AUTO_INVEST;
    }

    /**
     * Example: after setIS_AUTO_INVEST(1) this returns true, and with 0 or the initial -1 it
     * returns false.
     */
    public boolean isAutoInvest() {
        return (IS_AUTO_INVEST == AUTO_INVEST);
    }

    /**
     * Compares XINSHOUBIAO with AUTO_INVEST, which is 1. The field starts at 0, so this stays
     * false until setXINSHOUBIAO(1) is called.
     */
    public boolean isXinShouBiao() {
        return (XINSHOUBIAO == AUTO_INVEST);
    }

    public int getICON_SHOW() {
        return ICON_SHOW;
    }

    public int getBORROW_ENDMONTH() {
        return BORROW_ENDMONTH;
    }

    public int getIS_TRANSFER() {
        return IS_TRANSFER;
    }

    public int getPAYBACK_TYPE() {
        return PAYBACK_TYPE;
    }

    /**
     * Unlike the other setters it returns this, so a call such as
     * setPAYBACK_TYPE(6).getPAYBACK_TYPE() can be chained.
     */
    public ProductDHT setPAYBACK_TYPE(int PAYBACK_TYPE) {
        this.PAYBACK_TYPE = PAYBACK_TYPE;
        return this;
    }

    /**
     * True only for PAYBACK_TYPE 6 or 8. For example, 8 gives true, while 7 and the default 0 give
     * false.
     */
    public boolean isShowMonthPayBack() {
        return (PAYBACK_TYPE == 6 || PAYBACK_TYPE == 8);
    }
}
