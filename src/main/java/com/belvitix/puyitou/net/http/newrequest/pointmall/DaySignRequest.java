/*
 * Performs the daily sign-in call. getUrl targets the daySign endpoint, fillParams adds no
 * parameters, and parseResponse turns the raw response text into one DaySignInfo, which it stores
 * on the ApiResult with setData.
 */
package com.belvitix.puyitou.net.http.newrequest.pointmall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.DaySignInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 每日签到
 */

public class DaySignRequest extends BaseRequest<DaySignInfo> {
    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/jfsc/userPointInfo/daySign")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<DaySignInfo> result, @Nullable String response, @Nullable JSONObject parsed) throws Exception {
        // The raw response string, not the pre-parsed JSONObject, is handed to JsonHelper.
        DaySignInfo data = JsonHelper.INSTANCE.fromJson(response, DaySignInfo.class);
        result.setData(data);
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {

    }
}
