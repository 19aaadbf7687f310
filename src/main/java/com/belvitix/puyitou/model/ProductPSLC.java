/*
 * Flat product record carrying largely the same attributes as ProductPSJHDetail.DETAILBean, but
 * stored directly on the object rather than nested. Each field is private with a plain getter and
 * setter that store and return values unchanged. The boolean helpers compare stored integer codes
 * with the same fixed constants as their DETAILBean counterparts, so equal codes give equal
 * answers in both classes.
 */
package com.belvitix.puyitou.model;

public class ProductPSLC extends BaseProduct {

    private int TARGET_TYPE_ID; //产品标别
    private String BORROW_ENDDAY;   //封标日期（项目结束日期）
    private String INTEREST_DATE;  //起息日期
    private String PRODUCT_ID;     //产品ID
    private String PRODUCT_NAME;   //产品名称
    private double TouZhiLimit;   //投资限额
    /**
     * This field has no counterpart in DETAILBean, so copying a DETAILBean into this class leaves
     * it null unless it is set separately.
     */
    private String TransactionType; //交易类型
    private String PRODUCT_CODE;   //  产品编号
    private String Product_pub_date;  //投资截至日期
    private int INTEREST_TYPE;   //  预期年化收益率/签约价格
    private String ASSET_RISK_TYPE_NAME;   //  保护方式
    private double INVEST_SCHEDUL;  // 项目进度
    private String DIZHIYA_TYPE_NAME;   // 抵质押类型
    private int PRODUCT_STATE;   //  产品状态:15  结束归还成功  16  逾期
    private String ASSET_RISK_TYPE;   //  保护方式编码
    private String USER_FIT_TYPE;   //  适合风险等级
    private String PRODUCT_TYPE_ID;   //  产品所属的类别
    private String ASSET_DESC;   //  保障措施
    /**
     * This is an int here but a double in DETAILBean, so copying a DETAILBean amount needs a cast
     * that drops the fraction; for example, 1500.75 becomes 1500.
     */
    private int BORROW_AMOUNT;   //  借款金额
    private int XINSHOUBIAO;   //  1表示新手标，否则不是新手标
    private String PRODUCT_DESC;   //  产品描述
    private int COUPONS_TYPE;   //  不为0 可以使用红包
    private String INVESTMENT;   //  简介
    private String PRODUCT_SUB_TYPE;   //  产品下的子类别，如：我的车贷
    private String DOCUMENT_ADDRESS;
    private int OwnedCorrected;   //  持有奖励利息计算法 大于零利息按旧算法否则按新算
    /**
     * This is also an int here but a double in DETAILBean, so a value such as 0.5 becomes 0 when
     * narrowed with a cast.
     */
    private int INVEST_START;   //  签约价格、创业标默认为0->INVEST_SIMPLE_QY
    private String APPLY_ENDDATE;   //  预约结束日期，也是可购时间
    private double PS_RISE_INTEREST_RATE;   //  竟选加息率
    private int ACTIVITY_LOGO;   //  运营角标 1:标准标,2:加息标
    private double RISE_INTEREST_RATE;   //  专项/固定加息率
    private int RISE_INTEREST_MODE;   //  专项/固定加息：1：固定加息 2：专享加息（用户投资额满足活动条件）
    private double APPLY_INTEREST;   //  实际预期收益率（专享加息计算过后的）
    /**
     * Starts at -1 instead of 0, so until setIS_AUTO_INVEST runs, the getter reports -1 and
     * isAutoInvest returns false.
     */
    private int IS_AUTO_INVEST = -1; //是否投资  -1表示没有购买此产品，0表示没有投资,1表示投资

    /**
     * True only for PRODUCT_STATE exactly 4; the unset default of 0 and the documented 15 and 16
     * all return false.
     */
    public boolean isProductEnable() {
        return PRODUCT_STATE == 4;
    }

    /**
     * Requires both codes at once. For example, TARGET_TYPE_ID 3 with ACTIVITY_LOGO 2 gives true,
     * while either code alone gives false.
     */
    public boolean isShowJXImg() {
        return TARGET_TYPE_ID == 3 && ACTIVITY_LOGO == 2;
    }

    /**
     * Reads the same field as isFDJX, so the two can never both be true, and a mode of 0 leaves
     * both false.
     */
    public boolean isGDJX() {
        return RISE_INTEREST_MODE == 1;
    }

    public boolean isFDJX() {
        return RISE_INTEREST_MODE == 2;
    }

    /**
     * This is the single code that isAutoInvest treats as true; any other stored IS_AUTO_INVEST
     * value gives false.
     */
    private final static int AUTO_INVEST = 1;

    public int getTARGET_TYPE_ID() {
        return TARGET_TYPE_ID;
    }

    public void setTARGET_TYPE_ID(int TARGET_TYPE_ID) {
        this.TARGET_TYPE_ID = TARGET_TYPE_ID;
    }

    public String getBORROW_ENDDAY() {
        return BORROW_ENDDAY;
    }

    public void setBORROW_ENDDAY(String BORROW_ENDDAY) {
        this.BORROW_ENDDAY = BORROW_ENDDAY;
    }

    public String getINTEREST_DATE() {
        return INTEREST_DATE;
    }

    public void setINTEREST_DATE(String INTEREST_DATE) {
        this.INTEREST_DATE = INTEREST_DATE;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public double getTouZhiLimit() {
        return TouZhiLimit;
    }

    /**
     * The parameter differs from the field only in letter case, so the unqualified left-hand name
     * is the field. Making the two names identical would require this.TouZhiLimit.
     */
    public void setTouZhiLimit(double touZhiLimit) {
        TouZhiLimit = touZhiLimit;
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

    public void setTransactionType(String transactionType) {
        TransactionType = transactionType;
    }

    public String getProduct_pub_date() {
        return Product_pub_date;
    }

    public void setProduct_pub_date(String product_pub_date) {
        this.Product_pub_date = product_pub_date;
    }

    public int getINTEREST_TYPE() {
        return INTEREST_TYPE;
    }

    public void setINTEREST_TYPE(int INTEREST_TYPE) {
        this.INTEREST_TYPE = INTEREST_TYPE;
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

    public String getUSER_FIT_TYPE() {
        return USER_FIT_TYPE;
    }

    public void setUSER_FIT_TYPE(String USER_FIT_TYPE) {
        this.USER_FIT_TYPE = USER_FIT_TYPE;
    }

    public int getINVEST_START() {
        return INVEST_START;
    }

    public void setINVEST_START(int INVEST_START) {
        this.INVEST_START = INVEST_START;
    }

    public String getPRODUCT_TYPE_ID() {
        return PRODUCT_TYPE_ID;
    }

    public void setPRODUCT_TYPE_ID(String PRODUCT_TYPE_ID) {
        this.PRODUCT_TYPE_ID = PRODUCT_TYPE_ID;
    }

    public String getASSET_DESC() {
        return ASSET_DESC;
    }

    public void setASSET_DESC(String ASSET_DESC) {
        this.ASSET_DESC = ASSET_DESC;
    }

    public double getAPPLY_INTEREST() {
        return APPLY_INTEREST;
    }

    public void setAPPLY_INTEREST(double APPLY_INTEREST) {
        this.APPLY_INTEREST = APPLY_INTEREST;
    }

    /**
     * The field read here is declared further down, below the BORROW_AMOUNT accessors. Fields are
     * resolved regardless of declaration order inside method bodies, so that position has no
     * effect on this getter.
     */
    public String getRAISE_END_TIME() {
        return RAISE_END_TIME;
    }

    public void setRAISE_END_TIME(String RAISE_END_TIME) {
        this.RAISE_END_TIME = RAISE_END_TIME;
    }

    public int getBORROW_AMOUNT() {
        return BORROW_AMOUNT;
    }

    public void setBORROW_AMOUNT(int BORROW_AMOUNT) {
        this.BORROW_AMOUNT = BORROW_AMOUNT;
    }

    private String RAISE_END_TIME;   //  ERP接口的封标时间

    public int getXINSHOUBIAO() {
        return XINSHOUBIAO;
    }

    public void setXINSHOUBIAO(int XINSHOUBIAO) {
        this.XINSHOUBIAO = XINSHOUBIAO;
    }

    public String getPRODUCT_DESC() {
        return PRODUCT_DESC;
    }

    public void setPRODUCT_DESC(String PRODUCT_DESC) {
        this.PRODUCT_DESC = PRODUCT_DESC;
    }

    public String getINVESTMENT() {
        return INVESTMENT;
    }

    public void setINVESTMENT(String INVESTMENT) {
        this.INVESTMENT = INVESTMENT;
    }

    public int getCOUPONS_TYPE() {
        return COUPONS_TYPE;
    }

    public void setCOUPONS_TYPE(int COUPONS_TYPE) {
        this.COUPONS_TYPE = COUPONS_TYPE;
    }

    public String getPRODUCT_SUB_TYPE() {
        return PRODUCT_SUB_TYPE;
    }

    public void setPRODUCT_SUB_TYPE(String PRODUCT_SUB_TYPE) {
        this.PRODUCT_SUB_TYPE = PRODUCT_SUB_TYPE;
    }

    public String getDOCUMENT_ADDRESS() {
        return DOCUMENT_ADDRESS;
    }

    public void setDOCUMENT_ADDRESS(String DOCUMENT_ADDRESS) {
        this.DOCUMENT_ADDRESS = DOCUMENT_ADDRESS;
    }

    public int getOwnedCorrected() {
        return OwnedCorrected;
    }

    public void setOwnedCorrected(int ownedCorrected) {
        OwnedCorrected = ownedCorrected;
    }

    public String getAPPLY_ENDDATE() {
        return APPLY_ENDDATE;
    }

    public void setAPPLY_ENDDATE(String APPLY_ENDDATE) {
        this.APPLY_ENDDATE = APPLY_ENDDATE;
    }

    public double getPS_RISE_INTEREST_RATE() {
        return PS_RISE_INTEREST_RATE;
    }

    public void setPS_RISE_INTEREST_RATE(double PS_RISE_INTEREST_RATE) {
        this.PS_RISE_INTEREST_RATE = PS_RISE_INTEREST_RATE;
    }

    public double getRISE_INTEREST_RATE() {
        return RISE_INTEREST_RATE;
    }

    public void setRISE_INTEREST_RATE(double RISE_INTEREST_RATE) {
        this.RISE_INTEREST_RATE = RISE_INTEREST_RATE;
    }

    public int getRISE_INTEREST_MODE() {
        return RISE_INTEREST_MODE;
    }

    public void setRISE_INTEREST_MODE(int RISE_INTEREST_MODE) {
        this.RISE_INTEREST_MODE = RISE_INTEREST_MODE;
    }

    public int getACTIVITY_LOGO() {
        return ACTIVITY_LOGO;
    }

    public void setACTIVITY_LOGO(int ACTIVITY_LOGO) {
        this.ACTIVITY_LOGO = ACTIVITY_LOGO;
    }

    public int getIS_AUTO_INVEST() {
        return IS_AUTO_INVEST;
    }

    public void setIS_AUTO_INVEST(int IS_AUTO_INVEST) {
        this.IS_AUTO_INVEST = IS_AUTO_INVEST;
    }

    /**
     * Gives true for exactly 1; both the default -1 and 0 give false.
     */
    public boolean isAutoInvest() {
        return IS_AUTO_INVEST == AUTO_INVEST;
    }

    /**
     * Only the code 1 counts; any other stored value, including the unset 0, returns false.
     */
    public boolean isXinShouBiao() {
        return XINSHOUBIAO == 1;
    }


}
