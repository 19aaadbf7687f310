/*
 * Carries a user's points and grade as read from JSON, with each field bound to its key through
 * Gson's SerializedName. Apart from getters and setters, the only logic is isSigned, which reads
 * the sign flag as a boolean.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserPointLevelInfo implements Serializable {

    @SerializedName("RANK_GRADE_CODE")
    private String levelCode;
    @SerializedName("RANK_GRADE_NAME")
    private String levelName;
    @SerializedName("RANK_GRADE_START_POINT")
    private int startLevelPoint;
    /**
     * This field is read from the end point of the current grade; the next grade's starting point
     * arrives separately in nextLevelStartPoint.
     */
    @SerializedName("RANK_GRADE_END_POINT")
    private int nextLevelPoint;
    @SerializedName("RANK_PRIOD_NAME")
    private String levelClassName;
    @SerializedName("USER_TOTAL_POINT")
    private int totalPoint;
    @SerializedName("USER_USABLE_POINT")
    private int usablePoint;
    /**
     * Kept as a raw int: isSigned treats exactly 1 as signed and every other value, including an
     * unset 0, as not signed.
     */
    @SerializedName("HAS_SIGN")
    private int hasSign;
    @SerializedName("USER_CURRENT_GRADE")
    private int curLevel;
    @SerializedName("NEXT_GRADE_CODE")
    private String nextLevelCode;
    /**
     * Read from NEXT_GRADE_POINT; nothing here checks it against nextLevelPoint, so the two may
     * differ and callers choose which one to show.
     */
    @SerializedName("NEXT_GRADE_POINT")
    private int nextLevelStartPoint;
    /**
     * Has no SerializedName, so under Gson's default naming it is read from a key spelled the same
     * as the field.
     */
    private int USER_FREEZE_POINT;

    public int getCurLevel() {
        return curLevel;
    }

    public void setCurLevel(int curLevel) {
        this.curLevel = curLevel;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getUsablePoint() {
        return usablePoint;
    }

    public void setUsablePoint(int usablePoint) {
        this.usablePoint = usablePoint;
    }

    public String getLevelClassName() {
        return levelClassName;
    }

    public void setLevelClassName(String levelClassName) {
        this.levelClassName = levelClassName;
    }

    public int getStartLevelPoint() {
        return startLevelPoint;
    }

    public void setStartLevelPoint(int startLevelPoint) {
        this.startLevelPoint = startLevelPoint;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public int getUSER_FREEZE_POINT() {
        return USER_FREEZE_POINT;
    }

    public void setUSER_FREEZE_POINT(int USER_FREEZE_POINT) {
        this.USER_FREEZE_POINT = USER_FREEZE_POINT;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getNextLevelPoint() {
        return nextLevelPoint;
    }

    public void setNextLevelPoint(int nextLevelPoint) {
        this.nextLevelPoint = nextLevelPoint;
    }

    public int getHasSign() {
        return hasSign;
    }

    public void setHasSign(int hasSign) {
        this.hasSign = hasSign;
    }

    public boolean isSigned(){
        return this.hasSign == 1;
    }

    public String getNextLevelCode() {
        return nextLevelCode;
    }

    public void setNextLevelCode(String nextLevelCode) {
        this.nextLevelCode = nextLevelCode;
    }

    public int getNextLevelStartPoint() {
        return nextLevelStartPoint;
    }

    public void setNextLevelStartPoint(int nextLevelStartPoint) {
        this.nextLevelStartPoint = nextLevelStartPoint;
    }
}
