/*
 * Gson-mapped container for a point mission summary: two counters and a sign flag sit beside two
 * lists of MissionList entries, one read from DAILY_LIST and one from ROOKIE_LIST. Each
 * @SerializedName binds a Java field to an upper-case JSON key, so renaming a field is harmless
 * but changing an annotation string stops that key from being read. Nothing is computed here; each
 * getter hands back exactly what was parsed or last set.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PointMissionInfo implements Serializable {
    /**
     * Filled from DONE_NUM and paired with missionCount from ALL_NUM; nothing keeps this count at
     * or below that total, so any progress figure built from the two must be guarded by the
     * caller.
     */
    @SerializedName("DONE_NUM")
    private int compeleteCount;
    @SerializedName("ALL_NUM")
    private int missionCount;
    /**
     * Kept as a raw int from IS_SIGN; unlike PointRemind or PrizeRedDot there is no boolean
     * helper, so callers compare the number themselves.
     */
    @SerializedName("IS_SIGN")
    private int isSign;

    /**
     * Both lists stay null when their key is absent from the JSON, and the getters return the
     * stored reference itself, so edits made through a getter change this object.
     */
    @SerializedName("DAILY_LIST")
    private List<MissionList> mDailyList;
    @SerializedName("ROOKIE_LIST")
    private List<MissionList> mNewerList;

    public int getCompeleteCount() {
        return compeleteCount;
    }

    public void setCompeleteCount(int compeleteCount) {
        this.compeleteCount = compeleteCount;
    }

    public int getMissionCount() {
        return missionCount;
    }

    public void setMissionCount(int missionCount) {
        this.missionCount = missionCount;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public List<MissionList> getDailyList() {
        return mDailyList;
    }

    public void setDailyList(List<MissionList> mDailyList) {
        this.mDailyList = mDailyList;
    }

    public List<MissionList> getNewerList() {
        return mNewerList;
    }

    public void setNewerList(List<MissionList> mNewerList) {
        this.mNewerList = mNewerList;
    }

    /**
     * Static and Serializable, so entries can be built without an outer instance and the whole
     * summary can be serialized when the list objects allow it.
     */
    public static class MissionList implements Serializable {
        @SerializedName("ACTION_CODE")
        private String actionCode;
        @SerializedName("ACTION_NAME")
        private String actionName;
        @SerializedName("COMPLATE_STATE")
        private int actionState;
        @SerializedName("ADD_POINT_METHOD")
        private int addPointType;
        @SerializedName("PER_UNIT_ADD_POINT")
        private int pointPerUnit;
        @SerializedName("RANDOM_START_POINT")
        private int randomStartPoint;
        @SerializedName("RANDOM_END_POINT")
        private int randomEndPoint;

        public String getActionCode() {
            return actionCode;
        }

        public void setActionCode(String actionCode) {
            this.actionCode = actionCode;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public int getAddPointType() {
            return addPointType;
        }

        public void setAddPointType(int addPointType) {
            this.addPointType = addPointType;
        }

        public int getPointPerUnit() {
            return pointPerUnit;
        }

        public void setPointPerUnit(int pointPerUnit) {
            this.pointPerUnit = pointPerUnit;
        }

        public int getRandomStartPoint() {
            return randomStartPoint;
        }

        public void setRandomStartPoint(int randomStartPoint) {
            this.randomStartPoint = randomStartPoint;
        }

        public int getRandomEndPoint() {
            return randomEndPoint;
        }

        public void setRandomEndPoint(int randomEndPoint) {
            this.randomEndPoint = randomEndPoint;
        }

        public int getActionState() {
            return actionState;
        }

        public void setActionState(int actionState) {
            this.actionState = actionState;
        }
    }
}
