/*
 * Gson-mapped product detail that binds upper-case JSON keys to m-prefixed fields, each with a
 * getter and a setter. The fields cover rate, interest and end dates, investment limits, risk
 * labels, category, a free-form specification and the rolling flag. Types differ by key:
 * APPLY_INTEREST is a double but EXPECT_INTEREST is a String, so only the first is ready for
 * arithmetic. A key missing from the JSON leaves its field at the default, null or 0.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrokerageProductBuyDetailInfo implements Serializable {

    @SerializedName("APPLY_INTEREST")
    private double mAPPLYINTEREST;
    @SerializedName("INTEREST_DATE")
    private String mINTERESTDATE;
    /**
     * For int fields, Gson accepts a JSON number only when it has no fractional part, such as 5000
     * or 5000.0. A value such as 5000.5 makes parsing fail with a syntax error instead of being
     * rounded.
     */
    @SerializedName("INVEST_AMOUNT_MAX")
    private int mINVESTAMOUNTMAX;
    @SerializedName("INVEST_START")
    private int mINVESTSTART;
    @SerializedName("PRODUCT_ID")
    private String mPRODUCTID;
    @SerializedName("PRODUCT_NAME")
    private String mPRODUCTNAME;
    /**
     * PRODUCT_RISK is an int while RISK_TYPE is a String, and the two are stored separately with
     * no check that they agree.
     */
    @SerializedName("PRODUCT_RISK")
    private int mPRODUCTRISK;
    @SerializedName("RISK_TYPE")
    private String mRISKTYPE;
    @SerializedName("RISK_TYPE_NAME")
    private String mRISKTYPENAME;
    @SerializedName("END_DATE")
    private String mENDDATE;

    @SerializedName("PRODUCT_CATEGORY")
    private String mPRODUCTCATEGORY;
    /**
     * Gson fills a field declared as Object with its generic form: a map for a JSON object, a list
     * for an array, a Double for any number and a String for text. Callers must check the runtime
     * type before casting what getPRODUCTSPECIFICATION returns.
     */
    @SerializedName("PRODUCT_SPECIFICATION")
    private Object mPRODUCTSPECIFICATION;
    @SerializedName("EXPECT_INTEREST")
    private String mEXPECTINTEREST;
    /**
     * If the IS_ROLLING key is absent, the field stays at 0, because Gson writes only the fields
     * whose keys are present.
     */
    @SerializedName("IS_ROLLING")
    private int mISROLLING;

    public int getISROLLING() {
        return mISROLLING;
    }

    public void setISROLLING(int ISROLLING) {
        mISROLLING = ISROLLING;
    }

    public double getAPPLYINTEREST() {
        return mAPPLYINTEREST;
    }

    public void setAPPLYINTEREST(double APPLYINTEREST) {
        mAPPLYINTEREST = APPLYINTEREST;
    }

    public String getINTERESTDATE() {
        return mINTERESTDATE;
    }

    public void setINTERESTDATE(String INTERESTDATE) {
        mINTERESTDATE = INTERESTDATE;
    }

    public int getPRODUCTRISK() {
        return mPRODUCTRISK;
    }

    public void setPRODUCTRISK(int PRODUCTRISK) {
        mPRODUCTRISK = PRODUCTRISK;
    }

    public String getENDDATE() {
        return mENDDATE;
    }

    public void setENDDATE(String ENDDATE) {
        mENDDATE = ENDDATE;
    }

    public String getPRODUCTNAME() {
        return mPRODUCTNAME;
    }

    public void setPRODUCTNAME(String PRODUCTNAME) {
        mPRODUCTNAME = PRODUCTNAME;
    }

    public String getPRODUCTID() {
        return mPRODUCTID;
    }

    public void setPRODUCTID(String PRODUCTID) {
        mPRODUCTID = PRODUCTID;
    }


    public String getRISKTYPE() {
        return mRISKTYPE;
    }

    public void setRISKTYPE(String RISKTYPE) {
        mRISKTYPE = RISKTYPE;
    }


    public String getRISKTYPENAME() {
        return mRISKTYPENAME;
    }

    public void setRISKTYPENAME(String RISKTYPENAME) {
        mRISKTYPENAME = RISKTYPENAME;
    }

    public int getINVESTSTART() {
        return mINVESTSTART;
    }

    public void setINVESTSTART(int INVESTSTART) {
        mINVESTSTART = INVESTSTART;
    }

    /**
     * USER_RISK_TYPE_NAME is kept apart from RISK_TYPE_NAME, and nothing here compares the user's
     * risk label with the product's. A field's position among the methods does not affect its
     * mapping.
     */
    @SerializedName("USER_RISK_TYPE_NAME")
    private String mUSERRISKTYPENAME;

    public String getUSERRISKTYPENAME() {
        return mUSERRISKTYPENAME;
    }

    public void setUSERRISKTYPENAME(String USERRISKTYPENAME) {
        mUSERRISKTYPENAME = USERRISKTYPENAME;
    }

    public Object getPRODUCTSPECIFICATION() {
        return mPRODUCTSPECIFICATION;
    }

    public void setPRODUCTSPECIFICATION(Object PRODUCTSPECIFICATION) {
        mPRODUCTSPECIFICATION = PRODUCTSPECIFICATION;
    }


    public int getINVESTAMOUNTMAX() {
        return mINVESTAMOUNTMAX;
    }

    public void setINVESTAMOUNTMAX(int INVESTAMOUNTMAX) {
        mINVESTAMOUNTMAX = INVESTAMOUNTMAX;
    }

    public String getPRODUCTCATEGORY() {
        return mPRODUCTCATEGORY;
    }

    public void setPRODUCTCATEGORY(String PRODUCTCATEGORY) {
        mPRODUCTCATEGORY = PRODUCTCATEGORY;
    }


    public String getEXPECTINTEREST() {
        return mEXPECTINTEREST;
    }

    public void setEXPECTINTEREST(String EXPECTINTEREST) {
        mEXPECTINTEREST = EXPECTINTEREST;
    }
}
