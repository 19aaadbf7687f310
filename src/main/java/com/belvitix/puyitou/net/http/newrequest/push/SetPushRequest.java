/*
 * Turns push messages on or off through rest/api/message/setPush, using a flag set with setPush
 * before the request is built.
 */
package com.belvitix.puyitou.net.http.newrequest.push;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class SetPushRequest extends BaseRequest<Boolean> {

    /**
     * Defaults to false, so a request built without calling setPush turns push off.
     */
    private boolean push;

    public void setPush(boolean push) {
        this.push = push;
    }
    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/api/message/setPush").buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // The boolean is sent as an integer: true gives isPush=1 and false gives isPush=0.
        params.put("isPush", push ? 1 : 0);
    }

    @Override
    public void parseResponse(@NonNull ApiResult<Boolean> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {
    }
}
