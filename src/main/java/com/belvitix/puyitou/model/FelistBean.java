/*
 * Gson maps the four uppercase feature keys onto the m-prefixed fields, and MultiTypeItem gives
 * every feature row one fixed view type so that a multi-type adapter can choose its layout.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;
import com.belvitix.lib.base.baseadapter.MultiTypeItem;

import java.io.Serializable;

/**
 * One product feature of a brokerage product detail (felist).
 */
public class FelistBean implements MultiTypeItem, Serializable {

    @SerializedName("FEATURE_EXPLAIN")
    private String mFEATUREEXPLAIN;
    @SerializedName("FEATURE_SHORT")
    private String mFEATURESHORT;
    @SerializedName("LOGO_ADDRESS")
    private String mLOGOADDRESS;
    @SerializedName("TYPE_NAME")
    private String mTYPENAME;

    public String getFEATUREEXPLAIN() {
        return mFEATUREEXPLAIN;
    }

    public String getFEATURESHORT() {
        return mFEATURESHORT;
    }

    public String getLOGOADDRESS() {
        return mLOGOADDRESS;
    }

    public String getTYPENAME() {
        return mTYPENAME;
    }

    /**
     * Always 3 (BrokerDetailInfo.ITEM_TYPE_FEATURE).
     */
    @Override
    public int getItemType() {
        // The value is a constant, so it must stay equal to the type the adapter ties to the
        // feature layout.
        return 3;
    }
}
