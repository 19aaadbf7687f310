/*
 * Registers the device's push id with rest/api/message/pushreg and extends BaseRequest directly.
 * setRegId must be called before the parameters are built, or regId is sent as null.
 */
package com.belvitix.puyitou.net.http.newrequest.push;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.lib.utils.AppUtils;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class PushRegisterRequest extends BaseRequest<Boolean> {
    private String regId;

    public void setRegId(String regId) {
        this.regId = regId;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/api/message/pushreg").buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("regId", regId);
        // The user agent joins the system http.agent property, a fixed app name segment and
        // AppUtils.getVersionName() with slashes. If http.agent is unset, string concatenation
        // puts the word null at the start.
        params.put("userAgent", System.getProperty("http.agent") + "/PuYiTou/" + AppUtils.getVersionName());
        params.put("systemType", "android");
    }

    @Override
    public void parseResponse(@NonNull ApiResult<Boolean> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {

    }
}
