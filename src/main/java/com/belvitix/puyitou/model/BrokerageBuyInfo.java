/*
 * Gson-mapped record of a purchase that binds six upper-case JSON keys, such as APPLY_NO and
 * BANK_NO, to m-prefixed fields with plain getters and setters. All six fields are Strings, so
 * figures such as APPLY_INTEREST and EXPECT_INTEREST arrive as text and must be parsed before any
 * arithmetic.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrokerageBuyInfo implements Serializable {

    /**
     * The SerializedName value, not the Java field name, decides which JSON key fills each field.
     * Renaming a field is harmless, but changing the annotation string breaks the mapping.
     */
    @SerializedName("PRODUCT_NAME")
    private String mPRODUCTNAME;
    @SerializedName("APPLY_INTEREST")
    private String mAPPLYINTEREST;
    @SerializedName("END_DATE")
    private String mENDDATE;
    @SerializedName("EXPECT_INTEREST")
    private String mEXPECTINTEREST;

    @SerializedName("APPLY_NO")
    private String mAPPLYNO;
    @SerializedName("BANK_NO")
    private String mBANKNO;

    public String getPRODUCTNAME() {
        return mPRODUCTNAME;
    }

    public void setPRODUCTNAME(String PRODUCTNAME) {
        mPRODUCTNAME = PRODUCTNAME;
    }

    public String getAPPLYINTEREST() {
        return mAPPLYINTEREST;
    }

    public void setAPPLYINTEREST(String APPLYINTEREST) {
        mAPPLYINTEREST = APPLYINTEREST;
    }

    public String getENDDATE() {
        return mENDDATE;
    }

    public void setENDDATE(String ENDDATE) {
        mENDDATE = ENDDATE;
    }

    public String getEXPECTINTEREST() {
        return mEXPECTINTEREST;
    }

    public void setEXPECTINTEREST(String EXPECTINTEREST) {
        mEXPECTINTEREST = EXPECTINTEREST;
    }


    public String getAPPLYNO() {
        return mAPPLYNO;
    }

    public void setAPPLYNO(String APPLYNO) {
        mAPPLYNO = APPLYNO;
    }


    public String getBANKNO() {
        return mBANKNO;
    }

    public void setBANKNO(String BANKNO) {
        mBANKNO = BANKNO;
    }
}
