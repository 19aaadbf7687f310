/*
 * Requests the user's points record flow. The constructor sets the inherited page number to 1 and
 * fillParams adds nothing. parseResponse parses the whole raw response into one
 * PointRecordListInfo stored with setData, not as a list.
 */
package com.belvitix.puyitou.net.http.newrequest.pointmall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.PointRecordListInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class PointRecordListRequest extends BaseRequest<PointRecordListInfo> {

    public PointRecordListRequest() {
        setPageNo(1);
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/jfsc/userPointInfo/pointFlow")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<PointRecordListInfo> result, @Nullable String response, @Nullable JSONObject parsed) throws Exception {
        // The reply is kept as one object, so any rows are reached through PointRecordListInfo
        // rather than through the ApiResult list.
        PointRecordListInfo data = JsonHelper.INSTANCE.fromJson(response, PointRecordListInfo.class);
        result.setData(data);
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
    }
}
