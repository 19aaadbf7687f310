/*
 * Holds one product-detail record: a user id and several numeric amounts sit on the outer object,
 * while the product's own attributes sit in the nested DETAILBean reached through getDETAIL, next
 * to a list of INVESTRISELISTBean entries. Every field is private with a plain getter and setter,
 * so the object is filled field by field and read back unchanged, and no setter validates or
 * derives anything. The only computed values are the boolean helpers on DETAILBean. Each compares
 * one or two stored integer codes with fixed constants, so they give meaningful answers only after
 * the matching setters have run.
 */
package com.belvitix.puyitou.model;

import java.util.ArrayList;

/**
 * Primitive fields start at 0 and reference fields at null, so a freshly built instance reports
 * zero amounts and a null DETAIL and INVEST_RISE_LIST until the setters are called.
 */
public class ProductPSJHDetail extends BaseProduct {

    private String USER_ID;

    /**
     * This is the only double among the outer amounts, so a fractional value such as 99.5 is kept
     * as-is here, while the int setters below accept only whole numbers.
     */
    private double USERABLE_AMOUNT;
    private int CAN_BUY_AMOUNT;

    private int PER_AMOUNT;
    private int Allocation_Ratio;
    private int XNB_USEABLE_AMOUNT;

    /**
     * Stays null until setDETAIL is called, so a chained call such as
     * getDETAIL().isProductEnable() on a new instance throws a NullPointerException.
     */
    private DETAILBean DETAIL;
    private ArrayList<INVESTRISELISTBean> INVEST_RISE_LIST;

    public int getAllocation_Ratio() {
        return Allocation_Ratio;
    }

    /**
     * The parameter differs from the field only in letter case, and Java names are case-sensitive,
     * so the unqualified name on the left is the field. Renaming the parameter to match the field
     * exactly would shadow it and turn this line into a self-assignment of the parameter.
     */
    public void setAllocation_Ratio(int allocation_Ratio) {
        Allocation_Ratio = allocation_Ratio;
    }

    public int getPER_AMOUNT() {
        return PER_AMOUNT;
    }

    public void setPER_AMOUNT(int PER_AMOUNT) {
        this.PER_AMOUNT = PER_AMOUNT;
    }

    public int getXNB_USEABLE_AMOUNT() {
        return XNB_USEABLE_AMOUNT;
    }

    public void setXNB_USEABLE_AMOUNT(int XNB_USEABLE_AMOUNT) {
        this.XNB_USEABLE_AMOUNT = XNB_USEABLE_AMOUNT;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    /**
     * This outer USER_ID is a separate field from the USER_ID inside DETAILBean, and setting one
     * leaves the other untouched.
     */
    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public double getUSERABLE_AMOUNT() {
        return USERABLE_AMOUNT;
    }

    public void setUSERABLE_AMOUNT(double USERABLE_AMOUNT) {
        this.USERABLE_AMOUNT = USERABLE_AMOUNT;
    }

    public int getCAN_BUY_AMOUNT() {
        return CAN_BUY_AMOUNT;
    }

    public void setCAN_BUY_AMOUNT(int CAN_BUY_AMOUNT) {
        this.CAN_BUY_AMOUNT = CAN_BUY_AMOUNT;
    }

    public DETAILBean getDETAIL() {
        return DETAIL;
    }

    public void setDETAIL(DETAILBean DETAIL) {
        this.DETAIL = DETAIL;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * returned reference changes this object's list.
     */
    public ArrayList<INVESTRISELISTBean> getINVEST_RISE_LIST() {
        return INVEST_RISE_LIST;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible through getINVEST_RISE_LIST; passing null makes the getter return null.
     */
    public void setINVEST_RISE_LIST(ArrayList<INVESTRISELISTBean> INVEST_RISE_LIST) {
        this.INVEST_RISE_LIST = INVEST_RISE_LIST;
    }

    /**
     * Static nested class, so it can be created and filled without an outer ProductPSJHDetail
     * instance. It carries the product attributes and the status helpers that interpret their
     * integer codes.
     */
    public static class DETAILBean {

        private int TARGET_TYPE_ID; //产品标别
        private String BORROW_ENDDAY;   //封标日期（项目结束日期）
        private String INTEREST_DATE;  //起息日期
        private String PRODUCT_ID;     //产品ID
        private String PRODUCT_NAME;   //产品名称
        private double TouZhiLimit;   //投资限额
        private double LASTAmount;   //  最后可投
        private String PRODUCT_CODE;   //  产品编号
        private int LIQUID_TYPE;
        private String Product_pub_date;  //投资截至日期
        private String ASSET_RISK_TYPE_NAME;   //  保护方式
        private double INVEST_SCHEDUL;  // 项目进度
        private String DIZHIYA_TYPE_NAME;   // 抵质押类型
        private int PRODUCT_STATE;   //  产品状态:15  结束归还成功  16  逾期
        private int TOTAL_INVESTOR;   //  项目投资列表的条数
        private String ASSET_RISK_TYPE;   //  保护方式编码
        private int product_leave_date;   //  VIP类,表示一个月或多个月封闭日期
        private String USER_FIT_TYPE;   //  适合风险等级
        private String PAYBACK_TYPE_NAME;   //  归还方式
        private String USER_ID;
        private String TEMPLATE_NO;   //  使用模板的编号
        private String PRODUCT_TYPE_ID;   //  产品所属的类别
        private String ASSET_DESC;   //  保障措施
        private double BORROW_AMOUNT;   //  借款金额
        private String RAISE_END_TIME;   //  ERP接口的封标时间
        private long MUJI_COST_TIME;
        private int XINSHOUBIAO;   //  1表示新手标，否则不是新手标
        private String PRODUCT_DESC;   //  产品描述
        private int COUPONS_TYPE;   //  不为0 可以使用红包
        private String INVESTMENT;   //  简介
        private String PRODUCT_SUB_TYPE;   //  产品下的子类别，如：我的车贷
        private String DOCUMENT_ADDRESS;
        private int OwnedCorrected;   //  持有奖励利息计算法 大于零利息按旧算法否则按新算
        private String PAYBACK_TYPE;   //  本息(公式计算)本息（附表计算）,本金回购款
        private String APPLY_ENDDATE;   //  预约结束日期，也是可购时间
        private double PS_RISE_INTEREST_RATE;   //  竟选加息率
        private int ACTIVITY_LOGO;   //  运营角标 1:标准标,2:加息标
        private double RISE_INTEREST_RATE;   //  专项/固定加息率
        private int RISE_INTEREST_MODE;   //  专项/固定加息：1：固定加息 2：专享加息（用户投资额满足活动条件）
        private double APPLY_INTEREST;   //  实际预期收益率（专享加息计算过后的）
        private int INTEREST_TYPE;   //  口袋理财默认预期年化收益率->INTEREST_TYPE
        private double INVEST_START;   //  签约价格、创业标默认为0->INVEST_SIMPLE_QY
        private int IS_SHOW_IMG;   //  标的置换标识
        /**
         * Starts at -1 rather than the int default of 0, so a bean that never receives this value
         * reads -1 from getIS_AUTO_INVEST, and isAutoInvest returns false.
         */
        private int IS_AUTO_INVEST = -1; //是否投资  -1表示没有购买此产品，0表示没有投资,1表示投资

        /**
         * True only when PRODUCT_STATE is exactly 4; an unset state of 0 and the documented codes
         * 15 and 16 all give false.
         */
        public boolean isProductEnable() {
            return PRODUCT_STATE == 4;
        }

        /**
         * Both conditions must hold. For example, TARGET_TYPE_ID 3 with ACTIVITY_LOGO 1 gives
         * false, and so does ACTIVITY_LOGO 2 with TARGET_TYPE_ID 1.
         */
        public boolean isShowJXImg() {
            return TARGET_TYPE_ID == 3 && ACTIVITY_LOGO == 2;
        }
        /**
         * Reads the same RISE_INTEREST_MODE code as isFDJX, so at most one of the two is true. An
         * unset mode of 0, or any code other than 1 and 2, makes both false.
         */
        public boolean isGDJX() {
            return RISE_INTEREST_MODE == 1;
        }

        public boolean isFDJX() {
            return RISE_INTEREST_MODE == 2;
        }
        /**
         * This shared constant is the one value isAutoInvest accepts. Being static final, it is
         * usable from the earlier-declared methods even though it is declared after them.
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
         * As with setAllocation_Ratio, the parameter differs from the field only in letter case,
         * so the unqualified name on the left refers to the field.
         */
        public void setTouZhiLimit(double touZhiLimit) {
            TouZhiLimit = touZhiLimit;
        }

        public double getLASTAmount() {
            return LASTAmount;
        }

        public void setLASTAmount(double LASTAmount) {
            this.LASTAmount = LASTAmount;
        }

        public String getPRODUCT_CODE() {
            return PRODUCT_CODE;
        }

        public void setPRODUCT_CODE(String PRODUCT_CODE) {
            this.PRODUCT_CODE = PRODUCT_CODE;
        }

        public int getLIQUID_TYPE() {
            return LIQUID_TYPE;
        }

        public void setLIQUID_TYPE(int LIQUID_TYPE) {
            this.LIQUID_TYPE = LIQUID_TYPE;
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

        public int getProduct_leave_date() {
            return product_leave_date;
        }

        public void setProduct_leave_date(int product_leave_date) {
            this.product_leave_date = product_leave_date;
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

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public double getINVEST_START() {
            return INVEST_START;
        }

        public void setINVEST_START(double INVEST_START) {
            this.INVEST_START = INVEST_START;
        }

        public String getTEMPLATE_NO() {
            return TEMPLATE_NO;
        }

        public void setTEMPLATE_NO(String TEMPLATE_NO) {
            this.TEMPLATE_NO = TEMPLATE_NO;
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

        public String getRAISE_END_TIME() {
            return RAISE_END_TIME;
        }

        public void setRAISE_END_TIME(String RAISE_END_TIME) {
            this.RAISE_END_TIME = RAISE_END_TIME;
        }

        public double getBORROW_AMOUNT() {
            return BORROW_AMOUNT;
        }

        public void setBORROW_AMOUNT(double BORROW_AMOUNT) {
            this.BORROW_AMOUNT = BORROW_AMOUNT;
        }

        public long getMUJI_COST_TIME() {
            return MUJI_COST_TIME;
        }

        public void setMUJI_COST_TIME(long MUJI_COST_TIME) {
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

        public int getCOUPONS_TYPE() {
            return COUPONS_TYPE;
        }

        public void setCOUPONS_TYPE(int COUPONS_TYPE) {
            this.COUPONS_TYPE = COUPONS_TYPE;
        }

        public String getINVESTMENT() {
            return INVESTMENT;
        }

        public void setINVESTMENT(String INVESTMENT) {
            this.INVESTMENT = INVESTMENT;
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

        /**
         * The unqualified assignment reaches the field only because the parameter name differs in
         * letter case. If the parameter were renamed to match, the assignment would need
         * this.OwnedCorrected to keep working.
         */
        public void setOwnedCorrected(int ownedCorrected) {
            OwnedCorrected = ownedCorrected;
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

        public void setAPPLY_ENDDATE(String APPLY_ENDDATE) {
            this.APPLY_ENDDATE = APPLY_ENDDATE;
        }

        public double getPS_RISE_INTEREST_RATE() {
            return PS_RISE_INTEREST_RATE;
        }

        public void setPS_RISE_INTEREST_RATE(double PS_RISE_INTEREST_RATE) {
            this.PS_RISE_INTEREST_RATE = PS_RISE_INTEREST_RATE;
        }

        public int getACTIVITY_LOGO() {
            return ACTIVITY_LOGO;
        }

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

        public int getIS_SHOW_IMG() {
            return IS_SHOW_IMG;
        }

        public void setIS_SHOW_IMG(int IS_SHOW_IMG) {
            this.IS_SHOW_IMG = IS_SHOW_IMG;
        }

        public int getIS_AUTO_INVEST() {
            return IS_AUTO_INVEST;
        }

        public void setIS_AUTO_INVEST(int IS_AUTO_INVEST) {
            this.IS_AUTO_INVEST = IS_AUTO_INVEST;
        }

        /**
         * Only the exact code 1 gives true, so both the default -1 and an explicit 0 give false.
         */
        public boolean isAutoInvest() {
            return IS_AUTO_INVEST == AUTO_INVEST;
        }

        /**
         * True only for exactly 1; any other stored code, for example 0 or 2, gives false.
         */
        public boolean isXinShouBiao() {
            return XINSHOUBIAO == 1;
        }
    }
}
