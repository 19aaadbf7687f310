/*
 * Fetches the user's detail record from its fund-service URL and turns the DATA member of the
 * reply into a UserInfoDetail via JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.UserInfoDetail;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoDetailRequest extends FormRequest<UserInfoDetail> {

    public UserInfoDetailRequest(HashMap<String, String> paramsMap, ResultCallback<UserInfoDetail> callback) {
        super(ServerUrls.getFundServiceFdsjy601Url(), paramsMap, callback);
    }

    @Override
    protected UserInfoDetail parseResponse(JSONObject source) throws JSONException {
        return parseUserInfoDetail(source);
    }

    protected UserInfoDetail parseUserInfoDetail(JSONObject source) throws JSONException {
        // optString returns the DATA value as text, including the JSON text of a nested object,
        // and does not throw when the key is absent.
        return JsonHelper.INSTANCE.fromJson(source.optString("DATA"), UserInfoDetail.class);
    }
}
