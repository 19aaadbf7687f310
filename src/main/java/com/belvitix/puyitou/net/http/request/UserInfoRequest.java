/*
 * Posts form parameters to the URL returned by ServerUrls.getMessageListUrl and maps the whole
 * reply object to a UserInfo.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends FormRequest {
    public UserInfoRequest(HashMap<String, String> parameters, ResultCallback<UserInfo> listener) {
        super(ServerUrls.getMessageListUrl(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    /**
     * The entire JSONObject, not a DATA sub-field, is serialised again and given to JsonHelper to
     * bind to UserInfo.
     */
    protected UserInfo parseData(JSONObject result) throws JSONException {
        return JsonHelper.INSTANCE.fromJson(result.toString(), UserInfo.class);
    }
}
