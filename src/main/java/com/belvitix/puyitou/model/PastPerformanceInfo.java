/*
 * Holds one manager's rank assessment record, filled by Gson from uppercase keys into camel-case
 * fields. Through LevelProvider it exposes the new rank as its level, and it is Serializable so
 * that it can be passed whole.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;
import com.belvitix.puyitou.util.netshop.LevelProvider;

import java.io.Serializable;

public class PastPerformanceInfo implements LevelProvider, Serializable {

    @SerializedName("MANAGER_USER_ID")
    private String managerId;
    @SerializedName("LAST_REST_ARCHIVE")
    private double lastRestAchive;
    @SerializedName("THIS_HALF_DHT_ARCHIVE")
    private double dhtAchive;
    @SerializedName("THIS_HALF_PS_ARCHIVE")
    private double psAchive;
    /**
     * Numeric fields default to 0 when their key is absent, so an absent rank reads as 0.
     */
    @SerializedName("NEW_RANK_ID")
    private int newLevel;
    /**
     * The primary key ends with a space, so Gson fills oldLevel from either "OLD_RANK_ID " or
     * "OLD_RANK_ID". Gson writes the field back out with the trailing space.
     */
    @SerializedName(value = "OLD_RANK_ID ", alternate = {"OLD_RANK_ID"})
    private int oldLevel;
    /**
     * An int code stored as received. This class does not interpret it.
     */
    @SerializedName("RANK_CHANGE_TYPE")
    private int levelType;
    /**
     * Matched exactly as spelled, "RANK_CHANG_DATE". Changing the spelling stops this field from
     * being filled by current payloads.
     */
    @SerializedName("RANK_CHANG_DATE")
    private String levelChangeDate;
    /**
     * The assessment dates are kept as raw strings. Nothing here parses or compares them.
     */
    @SerializedName("RANK_CHECK_START_DATE")
    private String assessStartTime;
    @SerializedName("RANK_CHECK_END_DATE")
    private String assessEndTime;
    @SerializedName("RANK_CHANGE_REASON")
    private String levelChangeReason;
    /**
     * Achievement values are doubles taken as sent. totalAchive is not computed from dhtAchive,
     * psAchive or lastRestAchive.
     */
    @SerializedName("CUR_TOTAL_ARCHIVE")
    private double totalAchive;
    @SerializedName("THIS_HALF_INVESTOR_COUNT")
    private int investCount;

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public int getOldLevel() {
        return oldLevel;
    }

    public void setOldLevel(int oldLevel) {
        this.oldLevel = oldLevel;
    }

    public int getNewLevel() {
        return newLevel;
    }

    public void setNewLevel(int newLevel) {
        this.newLevel = newLevel;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public String getLevelChangeDate() {
        return levelChangeDate;
    }

    public void setLevelChangeDate(String levelChangeDate) {
        this.levelChangeDate = levelChangeDate;
    }

    public String getAssessStartTime() {
        return assessStartTime;
    }

    public void setAssessStartTime(String assessStartTime) {
        this.assessStartTime = assessStartTime;
    }

    public double getLastRestAchive() {
        return lastRestAchive;
    }

    public void setLastRestAchive(double lastRestAchive) {
        this.lastRestAchive = lastRestAchive;
    }

    public double getDhtAchive() {
        return dhtAchive;
    }

    public void setDhtAchive(double dhtAchive) {
        this.dhtAchive = dhtAchive;
    }

    public double getPsAchive() {
        return psAchive;
    }

    public void setPsAchive(double psAchive) {
        this.psAchive = psAchive;
    }

    public String getLevelChangeReason() {
        return levelChangeReason;
    }

    public void setLevelChangeReason(String levelChangeReason) {
        this.levelChangeReason = levelChangeReason;
    }

    public double getTotalAchive() {
        return totalAchive;
    }

    public void setTotalAchive(double totalAchive) {
        this.totalAchive = totalAchive;
    }

    public int getInvestCount() {
        return investCount;
    }

    public void setInvestCount(int investCount) {
        this.investCount = investCount;
    }

    public String getAssessEndTime() {
        return assessEndTime;
    }

    public void setAssessEndTime(String assessEndTime) {
        this.assessEndTime = assessEndTime;
    }

    /**
     * Reports the rank after the change, not oldLevel. For example, NEW_RANK_ID 3 with OLD_RANK_ID
     * 2 gives getLevel() = 3.
     */
    @Override
    public int getLevel() {
        return getNewLevel();
    }
}
