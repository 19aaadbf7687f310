/*
 * List item filled by Gson, where @SerializedName maps upper-case JSON keys onto m-prefixed
 * fields. It implements MultiTypeItem with the fixed item type 2, and Serializable so instances
 * can be stored in an Android Bundle or Intent.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;
import com.belvitix.lib.base.baseadapter.MultiTypeItem;

import java.io.Serializable;

public class RisklistBean implements MultiTypeItem, Serializable {

    @SerializedName("FEATURE_EXPLAIN")
    private String mFEATUREEXPLAIN;
    @SerializedName("FEATURE_SHORT")
    private String mFEATURESHORT;
    /**
     * Because LOGO_ADDRESS is declared as Object, Gson may store a String, Double, map or list
     * here, depending on the JSON. Callers need an instanceof check before casting.
     */
    @SerializedName("LOGO_ADDRESS")
    private Object mLOGOADDRESS;
    /**
     * An absent ORDER_NUM key leaves this at the int default of 0.
     */
    @SerializedName("ORDER_NUM")
    private int mORDERNUM;
    @SerializedName("ORG_NAME")
    private String mORGNAME;
    @SerializedName("TYPE_CODE")
    private String mTYPECODE;
    @SerializedName("TYPE_NAME")
    private String mTYPENAME;

    public int getORDERNUM() {
        return mORDERNUM;
    }

    public void setORDERNUM(int ORDERNUM) {
        mORDERNUM = ORDERNUM;
    }

    public String getFEATUREEXPLAIN() {
        return mFEATUREEXPLAIN;
    }

    public void setFEATUREEXPLAIN(String FEATUREEXPLAIN) {
        mFEATUREEXPLAIN = FEATUREEXPLAIN;
    }

    public String getFEATURESHORT() {
        return mFEATURESHORT;
    }

    public void setFEATURESHORT(String FEATURESHORT) {
        mFEATURESHORT = FEATURESHORT;
    }

    public String getORGNAME() {
        return mORGNAME;
    }

    public void setORGNAME(String ORGNAME) {
        mORGNAME = ORGNAME;
    }

    public String getTYPECODE() {
        return mTYPECODE;
    }

    public void setTYPECODE(String TYPECODE) {
        mTYPECODE = TYPECODE;
    }

    public String getTYPENAME() {
        return mTYPENAME;
    }

    public void setTYPENAME(String TYPENAME) {
        mTYPENAME = TYPENAME;
    }

    public Object getLOGOADDRESS() {
        return mLOGOADDRESS;
    }

    public void setLOGOADDRESS(Object LOGOADDRESS) {
        mLOGOADDRESS = LOGOADDRESS;
    }

    /**
     * Always 2. QalistBean and RulelistBean share this exact field layout and return 6 and 1, so
     * this value alone distinguishes this class for MultiTypeItem consumers.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
