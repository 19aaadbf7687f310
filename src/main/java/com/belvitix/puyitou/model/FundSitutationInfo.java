/*
 * Serializable holder for one section of a fund overview: a manager object, a list of asset
 * entries, or a titled fee-rate block. getItemType checks which of the three is filled and returns
 * the matching TYPE_ constant, so callers can branch on a single int. When several sections are
 * set, the order of checks in getItemType decides which type is reported.
 */
package com.belvitix.puyitou.model;

import com.belvitix.lib.utils.ListUtil;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 基金概况信息实体类
 */

public class FundSitutationInfo implements Serializable {
    /**
     * TYPE_INVALIDED is what getItemType returns when none of the three sections is set.
     */
    public static final int TYPE_INVALIDED = 0;
    public static final int TYPE_FUND_MANAGER = 16;
    public static final int TYPE_FUND_PROPERTIES = 17;
    public static final int TYPE_FUND_DETAIL_RATE = 18;

    /**
     * 类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {

    }

    private FundManager mFundManagers;
    private List<FundProperty> mFundProperties;
    private FundDetailRateInfo mFundDetailRate;

    public FundManager getFundManagers() {
        return mFundManagers;
    }

    public void setFundManagers(FundManager fundManagers) {
        mFundManagers = fundManagers;
    }

    public List<FundProperty> getFundProperties() {
        return mFundProperties;
    }

    public void setFundProperties(List<FundProperty> fundProperties) {
        mFundProperties = fundProperties;
    }

    public FundDetailRateInfo getFundDetailRate() {
        return mFundDetailRate;
    }

    public void setFundDetailRate(FundDetailRateInfo fundDetailRate) {
        mFundDetailRate = fundDetailRate;
    }

    /**
     * Checks in fixed order (manager, then properties, then rate) and returns at the first match.
     * An instance with both a manager and a property list reports TYPE_FUND_MANAGER. One with an
     * empty property list and a null rate block reports TYPE_INVALIDED.
     */
    @ItemType
    public int getItemType() {
        if (mFundManagers != null) {
            return TYPE_FUND_MANAGER;
        }
        if (!ListUtil.isEmpty(mFundProperties)) {
            return TYPE_FUND_PROPERTIES;
        }
        if (mFundDetailRate != null) {
            return TYPE_FUND_DETAIL_RATE;
        }
        return TYPE_INVALIDED;
    }

    /**
     * Rate section: a title string plus rows of FundDetailRate.SgFeeBean. getItemType only tests
     * this object for null, so an instance with empty or null items still counts as
     * TYPE_FUND_DETAIL_RATE.
     */
    public static class FundDetailRateInfo implements Serializable {
        private String title;
        private List<FundDetailRate.SgFeeBean> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<FundDetailRate.SgFeeBean> getItems() {
            return items;
        }

        public void setItems(List<FundDetailRate.SgFeeBean> items) {
            this.items = items;
        }
    }
}
