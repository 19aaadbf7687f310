/*
 * Gson-mapped container for a detail response: one detail object under the JSON key detailmap and
 * seven lists under keys such as surlist, qalist and felist. Each is read and replaced whole
 * through its getter and setter. A key missing from the JSON leaves its field null, so callers
 * must null-check each list before iterating it.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BrokerDetailInfo implements Serializable {

    /**
     * The ITEM_TYPE constants run from 1 to 8 without gaps. Nothing in this class links a constant
     * to one of the lists below.
     */
    public static final int ITEM_TYPE_RULE = 1;
    public static final int ITEM_TYPE_RISK = 2;
    public static final int ITEM_TYPE_FEATURE = 3;
    public static final int ITEM_TYPE_INTRO = 4;
    public static final int ITEM_TYPE_INVEST = 5;
    public static final int ITEM_TYPE_QA = 6;
    public static final int ITEM_TYPE_COMPANY_INTRO = 7;
    public static final int ITEM_TYPE_DETAIL = 8;

    /**
     * Serializable covers only this class, so Java serialization of an instance succeeds only if
     * DetailmapBean, every list element type and the list implementations themselves are also
     * serializable.
     */
    @SerializedName("detailmap")
    private DetailmapBean mDetailmap;
    @SerializedName("surlist")
    private List<SurlistBean> mSurlist;
    @SerializedName("qalist")
    private List<QalistBean> mQalist;
    @SerializedName("risklist")
    private List<RisklistBean> mRisklist;
    @SerializedName("rulelist")
    private List<RulelistBean> mRulelist;
    @SerializedName("inslist")
    private List<InslistBean> mInslist;

    @SerializedName("orglist")
    private List<OrglistBean> mOrglist;

    @SerializedName("felist")
    private List<FelistBean> mFelist;

    public DetailmapBean getDetailmap() {
        return mDetailmap;
    }

    public void setDetailmap(DetailmapBean detailmap) {
        mDetailmap = detailmap;
    }

    /**
     * The getters return the stored list itself, not a copy, so any change made to the returned
     * list changes this object's state.
     */
    public List<SurlistBean> getSurlist() {
        return mSurlist;
    }

    public void setSurlist(List<SurlistBean> surlist) {
        mSurlist = surlist;
    }

    public List<QalistBean> getQalist() {
        return mQalist;
    }

    public void setQalist(List<QalistBean> qalist) {
        mQalist = qalist;
    }

    public List<RisklistBean> getRisklist() {
        return mRisklist;
    }

    public void setRisklist(List<RisklistBean> risklist) {
        mRisklist = risklist;
    }

    public List<RulelistBean> getRulelist() {
        return mRulelist;
    }

    public void setRulelist(List<RulelistBean> rulelist) {
        mRulelist = rulelist;
    }

    public List<InslistBean> getInslist() {
        return mInslist;
    }

    public void setInslist(List<InslistBean> inslist) {
        mInslist = inslist;
    }

    public List<OrglistBean> getOrglist() {
        return mOrglist;
    }

    public void setOrglist(List<OrglistBean> orglist) {
        mOrglist = orglist;
    }

    public List<FelistBean> getFelist() {
        return mFelist;
    }

    public void setFelist(List<FelistBean> felist) {
        mFelist = felist;
    }


}
