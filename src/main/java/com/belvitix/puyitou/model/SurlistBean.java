/*
 * Gson maps uppercase JSON keys such as ORDER_NUM and TYPE_CODE onto the m-prefixed fields, and
 * MultiTypeItem lets the class plug into a multi-type adapter. It is also Serializable, so an
 * instance can be passed whole where Java serialization is used.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;
import com.belvitix.lib.base.baseadapter.MultiTypeItem;

import java.io.Serializable;

public class SurlistBean implements MultiTypeItem, Serializable {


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
     * Typed Object, so Gson keeps whatever JSON value arrives, whether a string, number, map or
     * list. Callers must check its type before using it.
     */
    @SerializedName("LOGO_ADDRESS")
    private Object mLOGOADDRESS;

    public int getORDERNUM() {
        return mORDERNUM;
    }

    public void setORDERNUM(int mORDERNUM) {
        this.mORDERNUM = mORDERNUM;
    }

    public String getFEATUREEXPLAIN() {
        return mFEATUREEXPLAIN;
    }

    public void setFEATUREEXPLAIN(String mFEATUREEXPLAIN) {
        this.mFEATUREEXPLAIN = mFEATUREEXPLAIN;
    }

    public String getFEATURESHORT() {
        return mFEATURESHORT;
    }

    public void setFEATURESHORT(String mFEATURESHORT) {
        this.mFEATURESHORT = mFEATURESHORT;
    }

    public String getORGNAME() {
        return mORGNAME;
    }

    public void setORGNAME(String mORGNAME) {
        this.mORGNAME = mORGNAME;
    }


    public String getTYPECODE() {
        return mTYPECODE;
    }

    public void setTYPECODE(String mTYPECODE) {
        this.mTYPECODE = mTYPECODE;
    }

    public String getTYPENAME() {
        return mTYPENAME;
    }

    public void setTYPENAME(String mTYPENAME) {
        this.mTYPENAME = mTYPENAME;
    }

    public Object getLOGOADDRESS() {
        return mLOGOADDRESS;
    }

    public void setLOGOADDRESS(Object mLOGOADDRESS) {
        this.mLOGOADDRESS = mLOGOADDRESS;
    }

    /**
     * Always returns 4, whatever the field values, so every instance gets the same item type in
     * the adapter.
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
