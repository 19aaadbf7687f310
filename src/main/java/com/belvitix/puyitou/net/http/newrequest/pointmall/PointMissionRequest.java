/*
 * Fetches the user's point missions and reshapes them into list rows. parseResponse parses the raw
 * reply into one PointMissionInfo and has sortNewerList order its newer missions by action state.
 * It then wraps the newer group as one WrapPointMissionInfo and each daily mission as its own
 * wrapper. Every wrapper carries the shared sign flag and the all-clear flag, and that flag also
 * decides whether the newer group comes first or last.
 */
package com.belvitix.puyitou.net.http.newrequest.pointmall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.puyitou.model.PointMissionInfo;
import com.belvitix.puyitou.model.WrapPointMissionInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PointMissionRequest extends BaseRequest<WrapPointMissionInfo>{

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/jfsc/userPointInfo/userTaskList")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<WrapPointMissionInfo> result, @Nullable String response, @Nullable JSONObject parsed) throws Exception {
        PointMissionInfo rawInfo = JsonHelper.INSTANCE.fromJson(response, PointMissionInfo.class);
        // 是否任务全部完成
        boolean allClear = false;
        // When the reply parses to null, nothing is set on the result, so no list is produced.
        if (rawInfo != null) {
            List<WrapPointMissionInfo> items = new ArrayList<>();
            // All clear means the completed count equals the mission count: 5 of 5 sets it, while
            // 4 of 5 leaves it false.
            if (rawInfo.getCompeleteCount() == rawInfo.getMissionCount()) {
                allClear = true;
            }

            WrapPointMissionInfo newerWrapper = new WrapPointMissionInfo();
            newerWrapper.setAllClear(allClear);
            newerWrapper.setIsSign(rawInfo.getIsSign());
            // sortNewerList reorders the list that getNewerList returns, and it runs before
            // setNewerMission attaches rawInfo to the wrapper.
            sortNewerList(rawInfo);
            newerWrapper.setNewerMission(rawInfo);

            List<WrapPointMissionInfo> dailyItems = new ArrayList<>();
            List<PointMissionInfo.MissionList> dailyList = rawInfo.getDailyList();
            // A daily list that ListUtil reports as empty just yields no daily rows; the newer
            // wrapper is still added.
            if (!ListUtil.isEmpty(dailyList)) {
                for (PointMissionInfo.MissionList dailyMission : dailyList) {
                    WrapPointMissionInfo dailyWrapper = new WrapPointMissionInfo();
                    dailyWrapper.setIsSign(rawInfo.getIsSign());
                    dailyWrapper.setDailyMission(dailyMission);
                    dailyWrapper.setAllClear(allClear);
                    dailyItems.add(dailyWrapper);
                }
            }
            // With three daily missions, all clear gives [d1, d2, d3, newer], and not all clear
            // gives [newer, d1, d2, d3].
            if (allClear) {
                items.addAll(dailyItems);
                items.add(newerWrapper);
            } else {
                items.add(newerWrapper);
                items.addAll(dailyItems);
            }
            result.setList(items);
        }
    }

    /**
     * 将新手任务按 ACTION_STATE 从小到大排序
     */
    private void sortNewerList(PointMissionInfo rawInfo) {
        // This guard makes the helper a no-op for a null input, although parseResponse only calls
        // it after its own null check.
        if (rawInfo == null) {
            return;
        }
        List<PointMissionInfo.MissionList> newerList = rawInfo.getNewerList();
        if (!ListUtil.isEmpty(newerList)) {
            // Collections.sort is stable, so missions with equal action states keep the order the
            // server sent.
            Collections.sort(newerList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareMissions((PointMissionInfo.MissionList) o1, (PointMissionInfo.MissionList) o2);
                }

                public int compareMissions(PointMissionInfo.MissionList mission1, PointMissionInfo.MissionList mission2) {
                    // 从小到大排列
                    if (mission1.getActionState() > mission2.getActionState()) {
                        return 1;
                    } else if (mission1.getActionState() == mission2.getActionState()) {
                        return 0;
                    }
                    return -1;
                }
            });
        }
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {

    }
}
