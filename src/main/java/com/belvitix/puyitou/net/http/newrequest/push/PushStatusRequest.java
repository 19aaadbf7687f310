/*
 * Reads the user's current push setting from rest/api/message/getPush. No parameters are sent, and
 * the reply becomes one PushStatusInfo.
 */
package com.belvitix.puyitou.net.http.newrequest.push;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.puyitou.model.PushStatusInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class PushStatusRequest extends BaseRequest<PushStatusInfo> {

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/api/message/getPush").buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<PushStatusInfo> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {
        // The raw response string is parsed by JsonHelper into a single object and stored as the
        // result's data value.
        result.setData(JsonHelper.INSTANCE.fromJson(originData, PushStatusInfo.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {

    }
}
