/*
 * Maps a sign-in summary from JSON through Gson @SerializedName keys. It holds two point counts,
 * the current date and a list of per-day entries of the nested InternalDaySignInfo. Both classes
 * implement Serializable, so the list entries do not block serialising the parent.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DaySignInfo implements Serializable {

    // 普通签到奖励的紫币数
    @SerializedName("NORMAL_ADD_POINT")
    private int normalAddPoint;

    // 连续签到额外奖励的紫币数
    @SerializedName("EXTRAL_ADD_POINT")
    private int extraAddPoint;

    // 当前日期
    @SerializedName("TODAY_SIGN_DATE")
    private String todayTime;

    // 签到数据
    @SerializedName("SIGN_TIME_LIST")
    private List<InternalDaySignInfo> signTimeList;

    /**
     * Gson matches on the annotated key, not the Java name. Renaming a Java field is harmless, but
     * changing the key text stops the field being filled.
     */
    public int getExtraAddPoint() {
        return extraAddPoint;
    }

    public void setExtraAddPoint(int extraAddPoint) {
        this.extraAddPoint = extraAddPoint;
    }

    public String getTodayTime() {
        return todayTime;
    }

    public void setTodayTime(String todayTime) {
        this.todayTime = todayTime;
    }

    public int getNormalAddPoint() {
        return normalAddPoint;
    }

    public void setNormalAddPoint(int normalAddPoint) {
        this.normalAddPoint = normalAddPoint;
    }

    /**
     * Returns the stored list itself, not a copy. It stays null when the JSON has no
     * SIGN_TIME_LIST.
     */
    public List<InternalDaySignInfo> getSignTimeList() {
        return signTimeList;
    }

    public void setSignTimeList(List<InternalDaySignInfo> signTimeList) {
        this.signTimeList = signTimeList;
    }

    /**
     * Each entry reads NORMAL_ADD_POINT and EXTRAL_ADD_POINT, the same keys as the outer object,
     * into point and extraPoint.
     */
    public static class InternalDaySignInfo implements Serializable {

        // 签到日期
        @SerializedName("SIGN_DATE_TIME")
        private String signTime;

        // 赠送紫币数
        @SerializedName("NORMAL_ADD_POINT")
        private int point;

        // 连续签到额外赠送紫币数
        @SerializedName("EXTRAL_ADD_POINT")
        private int extraPoint;

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getExtraPoint() {
            return extraPoint;
        }

        public void setExtraPoint(int extraPoint) {
            this.extraPoint = extraPoint;
        }
    }
}
