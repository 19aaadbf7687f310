/*
 * Wraps either a newcomer mission or one daily mission list so that both kinds can sit in one
 * list, with getItemType telling a consumer which kind this is.
 */
package com.belvitix.puyitou.model;

import java.io.Serializable;

public class WrapPointMissionInfo implements Serializable {
    private PointMissionInfo mNewerMission;
    private PointMissionInfo.MissionList mDailyMission;
    private int isSign;
    private boolean isAllClear;

    /**
     * A set newer mission wins: the result is 1 whenever it is non-null, even if a daily mission
     * is also set, and 2 otherwise, including when both are null.
     */
    public int getItemType(){

        if(mNewerMission != null){
            return 1;
        }
        return  2;

    }

    public PointMissionInfo getNewerMission() {
        return mNewerMission;
    }

    public void setNewerMission(PointMissionInfo mNewerMission) {
        this.mNewerMission = mNewerMission;
    }

    public PointMissionInfo.MissionList getDailyMission() {
        return mDailyMission;
    }

    public void setDailyMission(PointMissionInfo.MissionList mDailyMission) {
        this.mDailyMission = mDailyMission;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public boolean isAllClear() {
        return isAllClear;
    }

    public void setAllClear(boolean allClear) {
        isAllClear = allClear;
    }
}
