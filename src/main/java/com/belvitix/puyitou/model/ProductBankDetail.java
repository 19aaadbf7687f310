/*
 * Holds a detail record for one product as plain mutable data: an outer object with USER_ID, one
 * DETAILBean and a list of RISKTYPEMAPBean entries. Every member is reached through getter/setter
 * pairs that neither validate nor copy. The only logic is DETAILBean.isProductEnable, which reads
 * PRODUCT_STATE. Nothing has an initialiser, so object fields start as null and numeric fields as
 * 0 until a setter runs, and setters can be called in any order. Both nested classes are static,
 * so they are built and filled without an outer instance and attached through setDETAIL and
 * setRISK_TYPE_MAP.
 */
package com.belvitix.puyitou.model;

import java.util.List;

public class ProductBankDetail extends BaseProduct {

    private String USER_ID;
    /**
     * Null until setDETAIL is called, so a caller that chains getDETAIL().getX() must check for
     * null first or it will get a NullPointerException.
     */
    private DETAILBean DETAIL;
    /**
     * The setter stores the caller's own list reference, so later changes to that list show up
     * through getRISK_TYPE_MAP. If it is never set it stays null, not empty, so code that iterates
     * it has to handle null.
     */
    private List<RISKTYPEMAPBean> RISK_TYPE_MAP;

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public DETAILBean getDETAIL() {
        return DETAIL;
    }

    public void setDETAIL(DETAILBean DETAIL) {
        this.DETAIL = DETAIL;
    }

    public List<RISKTYPEMAPBean> getRISK_TYPE_MAP() {
        return RISK_TYPE_MAP;
    }

    public void setRISK_TYPE_MAP(List<RISKTYPEMAPBean> RISK_TYPE_MAP) {
        this.RISK_TYPE_MAP = RISK_TYPE_MAP;
    }

    /**
     * Flat container for the product's fields. Numeric fields default to 0 and String fields to
     * null, so an unset number looks the same as one set to 0. Its types differ from some
     * same-named fields in ProductDHT: PRODUCT_ID and INVEST_START are int here, and values moved
     * between the two classes need converting.
     */
    public static class DETAILBean {

        private String PRODUCT_NAME;
        private String USER_FIT_TYPE;
        private String BANK_SHORTNAME;
        private double TouZhiLimit;
        private String BANK_CODE;
        private int PROFIT_LIMIT_STANDARD;
        private String INTEREST_DATE;
        private double APPLY_INTEREST;
        private int INVEST_START;
        private String TEMPLATE_NO;
        private int id;
        private int PRODUCT_ID;
        private int BORROW_ENDDAY;
        private int PROTOCOL_MODE;
        private int BORROW_AMOUNT;
        private int INTEREST_VIEW_FLAG;
        private int TARGET_TYPE_ID;
        private int PRODUCT_STATE;
        private double INVEST_SCHEDUL;
        private String PRODUCT_CODE;
        private double LASTAmount;
        /**
         * Named as a date but held as a long, unlike INTEREST_DATE, RAISE_END_TIME and
         * APPLY_ENDDATE, which are all Strings.
         */
        private long product_leave_date;
        private int BANKFINANCIAL_INVEST_START;
        private int TOTAL_INVESTOR;
        private String RAISE_END_TIME;
        private int OwnedCorrected;

        /**
         * True only when PRODUCT_STATE is exactly 4. A fresh bean holds 0 and returns false, and 3
         * or 5 also give false. ProductDHT.isProductEnable applies the same test to its own
         * PRODUCT_STATE, so the two stay in step only if they are edited together.
         */
        public boolean isProductEnable() {
            return (PRODUCT_STATE == 4);
        }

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

        public int getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(int PRODUCT_ID) {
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

        public double getTouZhiLimit() {
            return TouZhiLimit;
        }

        /**
         * The parameter touZhiLimit starts with a lowercase t while the field starts with a
         * capital T, so the bare name on the left is the field and no this is needed.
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

        public int getPROFIT_LIMIT_STANDARD() {
            return PROFIT_LIMIT_STANDARD;
        }

        public void setPROFIT_LIMIT_STANDARD(int PROFIT_LIMIT_STANDARD) {
            this.PROFIT_LIMIT_STANDARD = PROFIT_LIMIT_STANDARD;
        }

        public String getBANK_SHORTNAME() {
            return BANK_SHORTNAME;
        }

        public void setBANK_SHORTNAME(String BANK_SHORTNAME) {
            this.BANK_SHORTNAME = BANK_SHORTNAME;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setPRODUCT_STATE(int PRODUCT_STATE) {
            this.PRODUCT_STATE = PRODUCT_STATE;
        }

        public int getTOTAL_INVESTOR() {
            return TOTAL_INVESTOR;
        }

        public void setTOTAL_INVESTOR(int TOTAL_INVESTOR) {
            this.TOTAL_INVESTOR = TOTAL_INVESTOR;
        }

        public String getUSER_FIT_TYPE() {
            return USER_FIT_TYPE;
        }

        public void setUSER_FIT_TYPE(String USER_FIT_TYPE) {
            this.USER_FIT_TYPE = USER_FIT_TYPE;
        }

        public long getProduct_leave_date() {
            return product_leave_date;
        }

        public void setProduct_leave_date(long product_leave_date) {
            this.product_leave_date = product_leave_date;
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

        public double getAPPLY_INTEREST() {
            return APPLY_INTEREST;
        }

        public void setAPPLY_INTEREST(double APPLY_INTEREST) {
            this.APPLY_INTEREST = APPLY_INTEREST;
        }

        public int getBANKFINANCIAL_INVEST_START() {
            return BANKFINANCIAL_INVEST_START;
        }

        public void setBANKFINANCIAL_INVEST_START(int BANKFINANCIAL_INVEST_START) {
            this.BANKFINANCIAL_INVEST_START = BANKFINANCIAL_INVEST_START;
        }

        public int getBORROW_AMOUNT() {
            return BORROW_AMOUNT;
        }

        public void setBORROW_AMOUNT(int BORROW_AMOUNT) {
            this.BORROW_AMOUNT = BORROW_AMOUNT;
        }


        public String getRAISE_END_TIME() {
            return RAISE_END_TIME;
        }

        public void setRAISE_END_TIME(String RAISE_END_TIME) {
            this.RAISE_END_TIME = RAISE_END_TIME;
        }


        /**
         * Declared among the accessors rather than with the other fields. They have no
         * initialisers and start at 0 like the rest, so their position changes nothing.
         */
        private int MUJI_COST_TIME;
        private int XINSHOUBIAO;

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

        public int getINTEREST_VIEW_FLAG() {
            return INTEREST_VIEW_FLAG;
        }

        public void setINTEREST_VIEW_FLAG(int INTEREST_VIEW_FLAG) {
            this.INTEREST_VIEW_FLAG = INTEREST_VIEW_FLAG;
        }


        public int getPROTOCOL_MODE() {
            return PROTOCOL_MODE;
        }

        public void setPROTOCOL_MODE(int PROTOCOL_MODE) {
            this.PROTOCOL_MODE = PROTOCOL_MODE;
        }


        public String getBANK_CODE() {
            return BANK_CODE;
        }

        public void setBANK_CODE(String BANK_CODE) {
            this.BANK_CODE = BANK_CODE;
        }

        public int getOwnedCorrected() {
            return OwnedCorrected;
        }

        /**
         * Same pattern as setTouZhiLimit: the lowercase parameter differs in case from the
         * OwnedCorrected field, so the plain assignment reaches the field.
         */
        public void setOwnedCorrected(int ownedCorrected) {
            OwnedCorrected = ownedCorrected;
        }

        /**
         * These three Strings stay null until set. APPLY_ENDDATE is text here, while ProductDHT
         * stores its APPLY_ENDDATE as an int.
         */
        private String DOCUMENT_ADDRESS;
        private String APPLY_ENDDATE;
        private String ASSET_RISK_TYPE_NAME;

        public String getDOCUMENT_ADDRESS() {
            return DOCUMENT_ADDRESS;
        }

        public void setDOCUMENT_ADDRESS(String DOCUMENT_ADDRESS) {
            this.DOCUMENT_ADDRESS = DOCUMENT_ADDRESS;
        }

        public String getAPPLY_ENDDATE() {
            return APPLY_ENDDATE;
        }

        public void setAPPLY_ENDDATE(String APPLY_ENDDATE) {
            this.APPLY_ENDDATE = APPLY_ENDDATE;
        }

        public String getASSET_RISK_TYPE_NAME() {
            return ASSET_RISK_TYPE_NAME;
        }

        public void setASSET_RISK_TYPE_NAME(String ASSET_RISK_TYPE_NAME) {
            this.ASSET_RISK_TYPE_NAME = ASSET_RISK_TYPE_NAME;
        }
    }

    /**
     * Pairs a risk-assessment name with its ID, both kept as Strings. Nothing checks that they are
     * non-null or belong together. The outer class keeps these entries in whatever order the list
     * passed to setRISK_TYPE_MAP has.
     */
    public static class RISKTYPEMAPBean {

        private String RISK_ASSESSMENT_NAME;
        private String RISK_ASSESSMENT_ID;

        public String getRISK_ASSESSMENT_NAME() {
            return RISK_ASSESSMENT_NAME;
        }

        public void setRISK_ASSESSMENT_NAME(String RISK_ASSESSMENT_NAME) {
            this.RISK_ASSESSMENT_NAME = RISK_ASSESSMENT_NAME;
        }

        public String getRISK_ASSESSMENT_ID() {
            return RISK_ASSESSMENT_ID;
        }

        public void setRISK_ASSESSMENT_ID(String RISK_ASSESSMENT_ID) {
            this.RISK_ASSESSMENT_ID = RISK_ASSESSMENT_ID;
        }
    }
}
