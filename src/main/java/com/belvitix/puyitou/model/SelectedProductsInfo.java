/*
 * Product summary filled by Gson: each m-prefixed field takes its value from the upper-case JSON
 * key named in its @SerializedName. It is Serializable, so instances can be passed between Android
 * components.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectedProductsInfo implements Serializable {
    /**
     * APPLY_INTEREST is a double, while PRODUCT_STATE and PRODUCT_TYPE_ID are ints. Gson rejects a
     * fractional JSON number for those int fields with a parse exception.
     */
    @SerializedName("APPLY_INTEREST")
    private double mAPPLYINTEREST;
    @SerializedName("PRODUCT_STATE")
    private int mPRODUCTSTATE;
    @SerializedName("PRODUCT_NAME")
    private String mPRODUCTNAME;
    /**
     * PRODUCT_ID is a String, so Gson keeps a numeric JSON id as text.
     */
    @SerializedName("PRODUCT_ID")
    private String mPRODUCTID;
    @SerializedName("PRODUCT_TYPE_ID")
    private int mPRODUCTTYPEID;

    public double getAPPLYINTEREST() {
        return mAPPLYINTEREST;
    }

    public void setAPPLYINTEREST(double APPLYINTEREST) {
        mAPPLYINTEREST = APPLYINTEREST;
    }

    public int getPRODUCTSTATE() {
        return mPRODUCTSTATE;
    }

    public void setPRODUCTSTATE(int PRODUCTSTATE) {
        mPRODUCTSTATE = PRODUCTSTATE;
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

    public int getPRODUCTTYPEID() {
        return mPRODUCTTYPEID;
    }

    public void setPRODUCTTYPEID(int PRODUCTTYPEID) {
        mPRODUCTTYPEID = PRODUCTTYPEID;
    }
}
