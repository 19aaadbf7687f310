/*
 * Queries the online point reminder. getUrl targets the onlineRemind endpoint and fillParams sends
 * nothing. parseResponse converts the raw response string into one PointRemind and stores it on
 * the ApiResult through setData.
 */
package com.belvitix.puyitou.net.http.newrequest.pointmall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.PointRemind;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class PointRemindRequest extends BaseRequest<PointRemind> {

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/jfsc/userPointInfo/onlineRemind")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<PointRemind> result, @Nullable String response, @Nullable JSONObject parsed) throws Exception {
        // The raw response string is used, so the reply's top level must itself map to
        // PointRemind.
        PointRemind data = JsonHelper.INSTANCE.fromJson(response, PointRemind.class);
        result.setData(data);
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {

    }
}
