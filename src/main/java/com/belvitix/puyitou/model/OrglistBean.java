/*
 * Carries one organisation entry, which Gson fills from uppercase keys into m-prefixed private
 * fields. As a MultiTypeItem it reports a fixed item type for a multi-type list, and it is
 * Serializable so that it can be passed whole.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;
import com.belvitix.lib.base.baseadapter.MultiTypeItem;

import java.io.Serializable;

public class OrglistBean implements MultiTypeItem, Serializable {

    @SerializedName("ORDER_NUM")
    private int mORDERNUM;
    @SerializedName("FEATURE_EXPLAIN")
    private String mFEATUREEXPLAIN;
    @SerializedName("FEATURE_SHORT")
    private String mFEATURESHORT;
    @SerializedName("ORG_NAME")
    private String mORGNAME;
    @SerializedName("TYPE_CODE")
    private String mTYPECODE;
    @SerializedName("TYPE_NAME")
    private String mTYPENAME;
    /**
     * Typed Object, so Gson stores whatever JSON shape arrives here, such as a string, number, map
     * or list, and callers must check the type before using it.
     */
    @SerializedName("LOGO_ADDRESS")
    private Object mLOGOADDRESS;

    public int getORDERNUM() {
        return mORDERNUM;
    }

    public void setORDERNUM(int ORDERNUM) {
        this.mORDERNUM = ORDERNUM;
    }

    public String getFEATUREEXPLAIN() {
        return mFEATUREEXPLAIN;
    }

    public void setFEATUREEXPLAIN(String FEATUREEXPLAIN) {
        this.mFEATUREEXPLAIN = FEATUREEXPLAIN;
    }

    public String getFEATURESHORT() {
        return mFEATURESHORT;
    }

    public void setFEATURESHORT(String FEATURESHORT) {
        this.mFEATURESHORT = FEATURESHORT;
    }

    public String getORGNAME() {
        return mORGNAME;
    }

    public void setORGNAME(String ORGNAME) {
        this.mORGNAME = ORGNAME;
    }

    public String getTYPECODE() {
        return mTYPECODE;
    }

    public void setTYPECODE(String TYPECODE) {
        this.mTYPECODE = TYPECODE;
    }

    public String getTYPENAME() {
        return mTYPENAME;
    }

    public void setTYPENAME(String TYPENAME) {
        this.mTYPENAME = TYPENAME;
    }

    public Object getLOGOADDRESS() {
        return mLOGOADDRESS;
    }

    public void setLOGOADDRESS(Object LOGOADDRESS) {
        this.mLOGOADDRESS = LOGOADDRESS;
    }

    /**
     * Every instance returns the same constant 7, so anything reading MultiTypeItem treats all of
     * these entries as a single item type. Any other class that returns 7 is treated the same way.
     */
    @Override
    public int getItemType() {
        return 7;
    }
}
