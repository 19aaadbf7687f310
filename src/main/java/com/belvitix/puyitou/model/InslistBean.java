/*
 * Holds an investment-scope entry's type name, short feature and explanation as Gson-mapped
 * strings. It also acts as one row kind in a multi-type list.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;
import com.belvitix.lib.base.baseadapter.MultiTypeItem;

import java.io.Serializable;

/**
 * One investment-scope entry of a brokerage product detail (inslist).
 */
public class InslistBean implements MultiTypeItem, Serializable {

    @SerializedName("FEATURE_EXPLAIN")
    private String mFEATUREEXPLAIN;
    @SerializedName("FEATURE_SHORT")
    private String mFEATURESHORT;
    @SerializedName("TYPE_NAME")
    private String mTYPENAME;

    public String getFEATUREEXPLAIN() {
        return mFEATUREEXPLAIN;
    }

    public String getFEATURESHORT() {
        return mFEATURESHORT;
    }

    public String getTYPENAME() {
        return mTYPENAME;
    }

    /**
     * Always 5 (BrokerDetailInfo.ITEM_TYPE_INVEST).
     */
    @Override
    public int getItemType() {
        // This is a fixed constant, so every instance reports the same view type. Changing it
        // changes the type that every entry reports.
        return 5;
    }
}
