/*
 * Holds one product record as plain mutable fields, set all at once by the positional constructor
 * and then read or replaced through matching getters and setters. Two derived checks turn stored
 * codes into booleans: isProductEnable reads the state code and showProtocolFlag reads the
 * protocol mode, each on every call. No method validates, converts or cross-checks values, so the
 * total and already-invested amounts, for example, can disagree without any error. Instances are
 * not synchronized, so sharing one across threads needs outside coordination.
 */
package com.belvitix.puyitou.model;

public class ProductYHLC extends BaseProduct {
    private String BANK_FIRST_LETTER;    // 银行首字母
    private String BANK_ID;   // 银行id
    private String BANK_CODE;    // 银行代码
    private String BANK_SHORTNAME;    // 银行简称
    private String PRODUCT_NAME;   // 产品名称
    private int BORROW_ENDDAY;    // 期限
    private String PRODUCT_ID;    // 产品id
    private double APPLY_INTEREST;    // 年化收益
    private String INTEREST_DATE;    // 收益日期
    private double INVEST_START;    // 起投金额
    private double BORROW_AMOUNT;    // 总额度
    private double INVEST_SCHEDUL;    // 已投金额
    /**
     * isProductEnable compares this field against the literal 4. Any other code, including values
     * outside the listed 0 to 6, is stored without complaint.
     */
    private int PRODUCT_STATE; //产品状态(0撤销 1在建 2旧系统待认购 3待收益 4收益中 5到期关闭 6待成立)
    private int INTEREST_VIEW_FLAG;
    /**
     * Read only by showProtocolFlag, where the value 1 alone counts.
     */
    private int PROTOCOL_MODE;
    private String BANKFINANCIAL_FIT_TYPE;//标的适合对象
    private String ASSET_RISK_TYPE_NAME;//风险评估等级

    /**
     * Arguments are positional, and several neighbours share a type. Swapping two adjacent
     * Strings, or any of the three doubles from INVEST_START to INVEST_SCHEDUL, still compiles but
     * silently fills the wrong fields. Null Strings are stored as given.
     */
    public ProductYHLC (
            String BANK_FIRST_LETTER,
            String BANK_ID,
            String BANK_CODE,
            String BANK_SHORTNAME,
            String PRODUCT_NAME,
            int BORROW_ENDDAY,
            String PRODUCT_ID,
            double APPLY_INTEREST,
            String INTEREST_DATE,
            double INVEST_START,
            double BORROW_AMOUNT,
            double INVEST_SCHEDUL,
            int PRODUCT_STATE,
            int INTEREST_VIEW_FLAG,
            int PROTOCOL_MODE,
            String BANKFINANCIAL_FIT_TYPE,
            String ASSET_RISK_TYPE_NAME) {

        this.BANK_FIRST_LETTER = BANK_FIRST_LETTER;
        this.BANK_ID = BANK_ID;
        this.BANK_CODE = BANK_CODE;
        this.BANK_SHORTNAME = BANK_SHORTNAME;
        this.PRODUCT_NAME = PRODUCT_NAME;
        this.BORROW_ENDDAY = BORROW_ENDDAY;
        this.PRODUCT_ID = PRODUCT_ID;
        this.APPLY_INTEREST = APPLY_INTEREST;
        this.INTEREST_DATE = INTEREST_DATE;
        this.INVEST_START = INVEST_START;
        this.BORROW_AMOUNT = BORROW_AMOUNT;
        this.INVEST_SCHEDUL = INVEST_SCHEDUL;
        this.PRODUCT_STATE = PRODUCT_STATE;
        this.INTEREST_VIEW_FLAG = INTEREST_VIEW_FLAG;
        this.PROTOCOL_MODE = PROTOCOL_MODE;
        this.BANKFINANCIAL_FIT_TYPE = BANKFINANCIAL_FIT_TYPE;
        this.ASSET_RISK_TYPE_NAME = ASSET_RISK_TYPE_NAME;
    }

    /**
     * Returns true only for state 4. For example, 3 or 5 gives false, as do 0 and any unlisted
     * code.
     */
    public boolean isProductEnable() {
        // 收益中
        return PRODUCT_STATE == 4;
    }

    public String getBANK_FIRST_LETTER() {
        return BANK_FIRST_LETTER;
    }

    public void setBANK_FIRST_LETTER(String BANK_FIRST_LETTER) {
        this.BANK_FIRST_LETTER = BANK_FIRST_LETTER;
    }

    public String getBANK_ID() {
        return BANK_ID;
    }

    public void setBANK_ID(String BANK_ID) {
        this.BANK_ID = BANK_ID;
    }

    public String getBANK_CODE() {
        return BANK_CODE;
    }

    public void setBANK_CODE(String BANK_CODE) {
        this.BANK_CODE = BANK_CODE;
    }

    public String getBANK_SHORTNAME() {
        return BANK_SHORTNAME;
    }

    public void setBANK_SHORTNAME(String BANK_SHORTNAME) {
        this.BANK_SHORTNAME = BANK_SHORTNAME;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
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

    public double getAPPLY_INTEREST() {
        return APPLY_INTEREST;
    }

    public String getINTEREST_DATE() {
        return INTEREST_DATE;
    }

    public void setINTEREST_DATE(String INTEREST_DATE) {
        this.INTEREST_DATE = INTEREST_DATE;
    }

    public double getINVEST_START() {
        return INVEST_START;
    }

    public void setINVEST_START(double INVEST_START) {
        this.INVEST_START = INVEST_START;
    }

    public double getBORROW_AMOUNT() {
        return BORROW_AMOUNT;
    }

    public void setBORROW_AMOUNT(double BORROW_AMOUNT) {
        this.BORROW_AMOUNT = BORROW_AMOUNT;
    }

    public double getINVEST_SCHEDUL() {
        return INVEST_SCHEDUL;
    }

    public void setINVEST_SCHEDUL(double INVEST_SCHEDUL) {
        this.INVEST_SCHEDUL = INVEST_SCHEDUL;
    }

    public int getPRODUCT_STATE() {
        return PRODUCT_STATE;
    }

    /**
     * isProductEnable reads this field fresh on each call, so changing it here changes that answer
     * at once.
     */
    public void setPRODUCT_STATE(int PRODUCT_STATE) {
        this.PRODUCT_STATE = PRODUCT_STATE;
    }

    public int getINTEREST_VIEW_FLAG() {
        return INTEREST_VIEW_FLAG;
    }

    public void setINTEREST_VIEW_FLAG(int INTEREST_VIEW_FLAG) {
        this.INTEREST_VIEW_FLAG = INTEREST_VIEW_FLAG;
    }

    public int getPROTOCOL_MODE() {
        return PROTOCOL_MODE;
    }

    /**
     * showProtocolFlag reads this field on each call, so a new mode takes effect immediately.
     */
    public void setPROTOCOL_MODE(int PROTOCOL_MODE) {
        this.PROTOCOL_MODE = PROTOCOL_MODE;
    }

    /**
     * True only when PROTOCOL_MODE is exactly 1. Values such as 0, 2 or -1 all give false.
     */
    public boolean showProtocolFlag() {
        return PROTOCOL_MODE == 1;
    }

    public String getASSET_RISK_TYPE_NAME() {
        return ASSET_RISK_TYPE_NAME;
    }

    public void setASSET_RISK_TYPE_NAME(String ASSET_RISK_TYPE_NAME) {
        this.ASSET_RISK_TYPE_NAME = ASSET_RISK_TYPE_NAME;
    }

    public String getBANKFINANCIAL_FIT_TYPE() {
        return BANKFINANCIAL_FIT_TYPE;
    }

    public void setBANKFINANCIAL_FIT_TYPE(String BANKFINANCIAL_FIT_TYPE) {
        this.BANKFINANCIAL_FIT_TYPE = BANKFINANCIAL_FIT_TYPE;
    }
}
