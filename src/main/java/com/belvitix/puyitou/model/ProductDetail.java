/*
 * Holds the detail record of one product as a mutable bean that extends BaseProduct. It has
 * upper-case fields with matching getters and setters, plus a few boolean or text helpers that
 * turn integer codes into display decisions. The helpers work only from this object's own fields,
 * and the transfer text also uses string resources. Their answers therefore depend on the setters
 * having run first. Unset int codes stay 0, except IS_TRANSFER and IS_AUTO_INVEST, which start at
 * -1. Unset strings and the rise list stay null.
 */
package com.belvitix.puyitou.model;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;

import java.util.ArrayList;

/**
 * The fields declared here are private, so only the helpers in this class read the codes such as
 * IS_TRANSFER, ACTIVITY_LOGO and RISE_INTEREST_MODE; subclasses and callers see them only through
 * the getters.
 */
public class ProductDetail extends BaseProduct {

    /**
     * Threshold used only by isShowTransferTip, where it is compared strictly against
     * BORROW_ENDDAY: a BORROW_ENDDAY of 60 gives false and 61 gives true.
     */
    public static final int DEFAULT_SHOW_TRANSFER_MONTH = 60;

    private String PRODUCT_ID; // 产品ID
    private String PRODUCT_NAME; //	产品名称
    private double TouZhiLimit;
    private double TOTAL_INVEST_AMOUNT;
    private double LASTAmount; //  剩余待投金额
    private String DIZHIYA_OBJECT;
    private String PRODUCT_CODE; // 产品编号
    private String TPAmount;   //  计划金额
    private String Product_pub_date;   //  创建时间
    private int HASPUB;// 是否公开*
    private String APPLY_ENDDATE_YMD; // 预期结束日期

    private String ASSET_RISK_TYPE_NAME;
    private int TARGET_TYPE_ID;
    private String MSG; // 提示文字
    private double INVEST_SCHEDUL;
    private String DIZHIYA_TYPE_NAME;   //  抵押类型.
    private int PRODUCT_STATE;   //   产品售卖状态
    private int TOTAL_INVESTOR;     //  投资人数..
    private String ASSET_RISK_TYPE;    //  风险等级
    private String TRANSACTIONTYPE;
    private long product_leave_date;

    private String DIZHIYA_OBJECT_DESC;
    private String USER_FIT_TYPE; //  适合用户...
    private String PAYBACK_TYPE_NAME;   //  还款方式
    private int INVEST_START;   //  投资递增
    private String TEMPLATE_NO;
    private String BORROW_MONTH_TYPE_NAME;   //  时间单位
    private String PRODUCT_TYPE_ID;   //   标种
    private double APPLY_INTEREST;             //  年化利率
    private String PRODUCT_TYPE_NAME;   //  标产品
    private int PAYBACK_TYPE;       //   还款方式
    private int APPLY_ENDDATE;      //  申请期限..
    private String QIXIRI;
    private double BORROW_AMOUNT;
    private int MUJI_COST_TIME;
    private int XINSHOUBIAO;
    private String PRODUCT_DESC;
    private String FangKuanDate;
    private int BORROW_MONTH_TYPE;  //  时间单位
    private int BORROW_ENDMONTH;    //  结束月数..

    private int COUPONS_TYPE;
    private String PRODUCT_LIMIT_TYPE_ID;
    private int PRODUCT_SUB_TYPE;              //  产品子类型
    private int BORROW_ENDDAY;             //   期数..
    private int OwnedCorrected;
    private int ACTIVITY_LOGO;      //  1.拾赚囤  2.季享盈
    private double RISE_INTEREST_RATE;
    /**
     * With the default 0, or any code other than 1 and 2, both isGDJX and isFDJX return false.
     */
    private int RISE_INTEREST_MODE; // 1 首年涨息  2 分段涨息
    private int RISE_HOLD_DAYS;
    private String INTEREST_DATE;

    /**
     * Stays null until setINVEST_RISE_LIST is called. The getter hands back this same list object,
     * so changes made through the returned list show up here.
     */
    private ArrayList<INVESTRISELISTBean> INVEST_RISE_LIST;
    /**
     * Starts at -1 rather than Java's default 0, so a value never set can be told apart from an
     * explicit 0. isAutoInvest is false for both.
     */
    private int IS_AUTO_INVEST = -1;    //   是否支持自动投标    1 支持
    private static final int AUTO_INVEST = 1;

    /**
     * True only for state code 4. Every other PRODUCT_STATE, including the default 0, gives false.
     */
    public boolean isProductEnable() {
        return PRODUCT_STATE == 4;
    }

    /**
     * Needs both TARGET_TYPE_ID 3 and ACTIVITY_LOGO 1. Because ACTIVITY_LOGO holds a single value,
     * this and isShowJXImg are never both true, and both are false whenever TARGET_TYPE_ID is not
     * 3.
     */
    public boolean isShowSZNImg() {
        return TARGET_TYPE_ID == 3 && ACTIVITY_LOGO == 1;
    }

    /**
     * Same test as isShowSZNImg, but with ACTIVITY_LOGO 2.
     */
    public boolean isShowJXImg() {
        return TARGET_TYPE_ID == 3 && ACTIVITY_LOGO == 2;
    }

    /**
     * isGDJX and isFDJX test RISE_INTEREST_MODE against 1 and 2. They are never both true.
     */
    public boolean isGDJX() {
        return RISE_INTEREST_MODE == 1; //  首年涨息.
    }

    public boolean isFDJX() {
        return RISE_INTEREST_MODE == 2; //分段涨息
    }

    /**
     * True for PRODUCT_SUB_TYPE 2 or 5 only. The default 0 and every other value give false.
     */
    public boolean isGZProduct() { // 是否是固转或固浮转
        return PRODUCT_SUB_TYPE == 2 || PRODUCT_SUB_TYPE == 5;
    }

    public int getTARGET_TYPE_ID() {
        return TARGET_TYPE_ID;
    }

    /**
     * Only the value 3 lets isShowSZNImg or isShowJXImg return true.
     */
    public void setTARGET_TYPE_ID(int TARGET_TYPE_ID) {
        this.TARGET_TYPE_ID = TARGET_TYPE_ID;
    }

    public int getBORROW_ENDDAY() {
        return BORROW_ENDDAY;
    }

    // 可转让时, 仅当期限大于60才显示转让标签文本
    public boolean isShowTransferTip() {
        // The threshold applies only when IS_TRANSFER is 1. For example, BORROW_ENDDAY 90 returns
        // true and 60 returns false. For 0, for the default -1 and for any other value, the method
        // returns true without looking at BORROW_ENDDAY. For -1, getTransferTipsText gives an
        // empty string.
        if (this.IS_TRANSFER == 1) {
            return this.BORROW_ENDDAY > DEFAULT_SHOW_TRANSFER_MONTH;
        }
        return true;
    }

    /**
     * Maps IS_TRANSFER to a resource string looked up through StringUtils.getString: 1 gives
     * transfer_allow and 0 gives transfer_unallow. Any other value, including the default -1,
     * falls through to an empty string, never null.
     */
    public String getTransferTipsText() {
        if (this.IS_TRANSFER == 1) {
            return StringUtils.getString(R.string.transfer_allow);
        } else if (this.IS_TRANSFER == 0) {
            return StringUtils.getString(R.string.transfer_unallow);
        }
        return "";
    }

    /**
     * Both transfer helpers read this value on every call, so setting it later changes what
     * isShowTransferTip returns for a transferable product.
     */
    public void setBORROW_ENDDAY(int BORROW_ENDDAY) {
        this.BORROW_ENDDAY = BORROW_ENDDAY;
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

    public void setTouZhiLimit(double touZhiLimit) {
        TouZhiLimit = touZhiLimit;
    }

    public double getTOTAL_INVEST_AMOUNT() {
        return TOTAL_INVEST_AMOUNT;
    }

    public void setTOTAL_INVEST_AMOUNT(double TOTAL_INVEST_AMOUNT) {
        this.TOTAL_INVEST_AMOUNT = TOTAL_INVEST_AMOUNT;
    }

    public double getLASTAmount() {
        return LASTAmount;
    }

    public void setLASTAmount(double LASTAmount) {
        this.LASTAmount = LASTAmount;
    }

    public String getDIZHIYA_OBJECT() {
        return DIZHIYA_OBJECT;
    }

    public void setDIZHIYA_OBJECT(String DIZHIYA_OBJECT) {
        this.DIZHIYA_OBJECT = DIZHIYA_OBJECT;
    }

    public String getPRODUCT_CODE() {
        return PRODUCT_CODE;
    }

    public void setPRODUCT_CODE(String PRODUCT_CODE) {
        this.PRODUCT_CODE = PRODUCT_CODE;
    }

    public String getTPAmount() {
        return TPAmount;
    }

    public void setTPAmount(String TPAmount) {
        this.TPAmount = TPAmount;
    }

    public String getProduct_pub_date() {
        return Product_pub_date;
    }

    public void setProduct_pub_date(String product_pub_date) {
        Product_pub_date = product_pub_date;
    }

    public int getHASPUB() {
        return HASPUB;
    }

    public void setHASPUB(int HASPUB) {
        this.HASPUB = HASPUB;
    }

    public String getAPPLY_ENDDATE_YMD() {
        return APPLY_ENDDATE_YMD;
    }

    public void setAPPLY_ENDDATE_YMD(String APPLY_ENDDATE_YMD) {
        this.APPLY_ENDDATE_YMD = APPLY_ENDDATE_YMD;
    }

    public String getASSET_RISK_TYPE_NAME() {
        return ASSET_RISK_TYPE_NAME;
    }

    public void setASSET_RISK_TYPE_NAME(String ASSET_RISK_TYPE_NAME) {
        this.ASSET_RISK_TYPE_NAME = ASSET_RISK_TYPE_NAME;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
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

    /**
     * isProductEnable reads this value on every call. No range check is made here.
     */
    public void setPRODUCT_STATE(int PRODUCT_STATE) {
        this.PRODUCT_STATE = PRODUCT_STATE;
    }

    public int getTOTAL_INVESTOR() {
        return TOTAL_INVESTOR;
    }

    public void setTOTAL_INVESTOR(int TOTAL_INVESTOR) {
        this.TOTAL_INVESTOR = TOTAL_INVESTOR;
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

    public long getProduct_leave_date() {
        return product_leave_date;
    }

    public void setProduct_leave_date(long product_leave_date) {
        this.product_leave_date = product_leave_date;
    }

    public String getDIZHIYA_OBJECT_DESC() {
        return DIZHIYA_OBJECT_DESC;
    }

    public void setDIZHIYA_OBJECT_DESC(String DIZHIYA_OBJECT_DESC) {
        this.DIZHIYA_OBJECT_DESC = DIZHIYA_OBJECT_DESC;
    }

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

    public int getINVEST_START() {
        return INVEST_START;
    }

    public void setINVEST_START(int INVEST_START) {
        this.INVEST_START = INVEST_START;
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

    public String getQIXIRI() {
        return QIXIRI;
    }

    public void setQIXIRI(String QIXIRI) {
        this.QIXIRI = QIXIRI;
    }

    public double getBORROW_AMOUNT() {
        return BORROW_AMOUNT;
    }

    public void setBORROW_AMOUNT(double BORROW_AMOUNT) {
        this.BORROW_AMOUNT = BORROW_AMOUNT;
    }

    public int getMUJI_COST_TIME() {
        return MUJI_COST_TIME;
    }

    public void setMUJI_COST_TIME(int MUJI_COST_TIME) {
        this.MUJI_COST_TIME = MUJI_COST_TIME;
    }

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

    public String getFangKuanDate() {
        return FangKuanDate;
    }

    public void setFangKuanDate(String fangKuanDate) {
        FangKuanDate = fangKuanDate;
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

    public String getPRODUCT_LIMIT_TYPE_ID() {
        return PRODUCT_LIMIT_TYPE_ID;
    }

    public void setPRODUCT_LIMIT_TYPE_ID(String PRODUCT_LIMIT_TYPE_ID) {
        this.PRODUCT_LIMIT_TYPE_ID = PRODUCT_LIMIT_TYPE_ID;
    }

    public int getPRODUCT_SUB_TYPE() {
        return PRODUCT_SUB_TYPE;
    }

    public void setPRODUCT_SUB_TYPE(int PRODUCT_SUB_TYPE) {
        this.PRODUCT_SUB_TYPE = PRODUCT_SUB_TYPE;
    }

    public int getOwnedCorrected() {
        return OwnedCorrected;
    }

    public void setOwnedCorrected(int ownedCorrected) {
        OwnedCorrected = ownedCorrected;
    }

    public int getPAYBACK_TYPE() {
        return PAYBACK_TYPE;
    }

    public void setPAYBACK_TYPE(int PAYBACK_TYPE) {
        this.PAYBACK_TYPE = PAYBACK_TYPE;
    }

    public int getAPPLY_ENDDATE() {
        return APPLY_ENDDATE;
    }

    public void setAPPLY_ENDDATE(int APPLY_ENDDATE) {
        this.APPLY_ENDDATE = APPLY_ENDDATE;
    }

    public int getACTIVITY_LOGO() {
        return ACTIVITY_LOGO;
    }

    /**
     * Only 1 and 2 are tested by the image helpers, and only together with TARGET_TYPE_ID 3.
     */
    public void setACTIVITY_LOGO(int ACTIVITY_LOGO) {
        this.ACTIVITY_LOGO = ACTIVITY_LOGO;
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

    public int getRISE_HOLD_DAYS() {
        return RISE_HOLD_DAYS;
    }

    public void setRISE_HOLD_DAYS(int RISE_HOLD_DAYS) {
        this.RISE_HOLD_DAYS = RISE_HOLD_DAYS;
    }

    public String getINTEREST_DATE() {
        return INTEREST_DATE;
    }

    public void setINTEREST_DATE(String INTEREST_DATE) {
        this.INTEREST_DATE = INTEREST_DATE;
    }

    public ArrayList<INVESTRISELISTBean> getINVEST_RISE_LIST() {
        return INVEST_RISE_LIST;
    }

    public void setINVEST_RISE_LIST(ArrayList<INVESTRISELISTBean> INVEST_RISE_LIST) {
        this.INVEST_RISE_LIST = INVEST_RISE_LIST;
    }

    public int getIS_AUTO_INVEST() {
        return IS_AUTO_INVEST;
    }

    public void setIS_AUTO_INVEST(int IS_AUTO_INVEST) {
        this.IS_AUTO_INVEST = IS_AUTO_INVEST;
    }

    /**
     * True only when IS_AUTO_INVEST equals AUTO_INVEST, which is 1. Both the default -1 and an
     * explicit 0 give false.
     */
    public boolean isAutoInvest() {
        return IS_AUTO_INVEST == AUTO_INVEST;
    }

    /**
     * True only when XINSHOUBIAO is 1. The default 0 and every other value give false.
     */
    public boolean isXinShouBiao() {
        return XINSHOUBIAO == 1;
    }

    public int getBORROW_ENDMONTH() {
        return BORROW_ENDMONTH;
    }

    public void setBORROW_ENDMONTH(int BORROW_ENDMONTH) {
        this.BORROW_ENDMONTH = BORROW_ENDMONTH;
    }

    /**
     * Although it is declared down here, this initializer runs when the object is built, like
     * every field initializer. That happens before isShowTransferTip or getTransferTipsText can
     * read the field, so an object that was never given a value reports -1.
     */
    private int IS_TRANSFER = -1;   //  是否可转让 -1 不显示  0 否  1 是

    public int getIS_TRANSFER() {
        return IS_TRANSFER;
    }

    public void setIS_TRANSFER(int IS_TRANSFER) {
        // No range check is made. Values other than 0 and 1 take the fallback branch of both
        // transfer helpers: the tip shows, but with empty text.
        this.IS_TRANSFER = IS_TRANSFER;
    }

    private String PAYBACK_TYPE_JYS;
    private String PAYBACK_TYPE_DESC;

    public String getPAYBACK_TYPE_JYS() {
        return PAYBACK_TYPE_JYS;
    }

    /**
     * Unlike the other setters, this one returns the same object, so calls can be chained, as in
     * detail.setPAYBACK_TYPE_JYS(a).setPAYBACK_TYPE_DESC(b).
     */
    public ProductDetail setPAYBACK_TYPE_JYS(String PAYBACK_TYPE_JYS) {
        this.PAYBACK_TYPE_JYS = PAYBACK_TYPE_JYS;
        return this;
    }

    public String getPAYBACK_TYPE_DESC() {
        return PAYBACK_TYPE_DESC;
    }

    /**
     * Also returns this, so it can continue a chain or start one.
     */
    public ProductDetail setPAYBACK_TYPE_DESC(String PAYBACK_TYPE_DESC) {
        this.PAYBACK_TYPE_DESC = PAYBACK_TYPE_DESC;
        return this;
    }
}
