/*
 * Maps one row of the combination list onto Java fields through the uppercase JSON keys given in
 * @SerializedName. Renaming a Java field is therefore harmless, but changing a key string stops
 * that value from being parsed. As with Gson generally, a key missing from the row leaves its
 * field null or 0, and there are no setters.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One fund combination of the combination list (rest/fund/group/fundlist, rows[]).
 */
public class Combinations implements Serializable {
    @SerializedName("GROUP_NAME")
    private String groupName;
    @SerializedName("GROUP_CODE")
    private String groupCode;
    @SerializedName("GROUP_STATUS")
    private int groupStatus;//1 可购买
    @SerializedName("RISK_TYPE")
    private int riskType;//组合风险类型
    @SerializedName("GROUP_BRIEF_INFO")
    private String groupBriefInfo;
    @SerializedName("INTERVAL_PROFIT")
    private double intervalProfit;//区间收益
    @SerializedName("INTERVAL_NAME")
    private String intervalName;
    @SerializedName("SUIT_CROWD_BRIEF")
    private String suitCrowdBrief;//适合人群
    /**
     * Parsed as a double, so when MIN_INVEST_AMOUNT is missing it reads as 0.0 and looks the same
     * as a minimum of zero.
     */
    @SerializedName("MIN_INVEST_AMOUNT")
    private double minInvestAmount;//起购额度

    public String getGroupName() {
        return groupName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public int getRiskType() {
        return riskType;
    }

    public String getGroupBriefInfo() {
        return groupBriefInfo;
    }

    public double getIntervalProfit() {
        return intervalProfit;
    }

    public String getIntervalName() {
        return intervalName;
    }

    public String getSuitCrowdBrief() {
        return suitCrowdBrief;
    }

    public double getMinInvestAmount() {
        return minInvestAmount;
    }
}
