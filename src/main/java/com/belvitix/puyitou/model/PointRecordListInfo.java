/*
 * Gson-mapped page of point history: the user's usable balance from USER_USABLE_POINT, a TOTAL
 * count and the ROWS list of PointRecordInfo entries. TOTAL is a field of its own, and nothing
 * here ties it to the size of the ROWS list, so callers must not assume the two agree.
 */
package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PointRecordListInfo implements Serializable {

    @SerializedName("USER_USABLE_POINT")
    private int currentPoint;
    @SerializedName("TOTAL")
    private int total;
    @SerializedName("ROWS")
    private List<PointRecordInfo> mPointRecordInfos;

    public int getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PointRecordInfo> getPointRecordInfos() {
        return mPointRecordInfos;
    }

    public void setPointRecordInfos(List<PointRecordInfo> mPointRecordInfos) {
        this.mPointRecordInfos = mPointRecordInfos;
    }

    public static class PointRecordInfo implements Serializable {
        @SerializedName("POINT_CHANGE_TYPE")
        private int changeType;
        @SerializedName("USER_CHANGE_POINT")
        private int changedPoint;
        /**
         * The remark text from POINT_CHANGE_REMARK is exposed under the name streamName, and the
         * getter and setter keep that name.
         */
        @SerializedName("POINT_CHANGE_REMARK")
        private String streamName;
        /**
         * ADD_DATE_TIME is read into a long with no conversion here; any formatting into a date is
         * left to callers.
         */
        @SerializedName("ADD_DATE_TIME")
        private long addTime;

        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public int getChangedPoint() {
            return changedPoint;
        }

        public void setChangedPoint(int changedPoint) {
            this.changedPoint = changedPoint;
        }

        public String getStreamName() {
            return streamName;
        }

        public void setStreamName(String streamName) {
            this.streamName = streamName;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }
    }
}
