/*
 * Posts the parameters to the URL given by ServerUrls.getService800000124Url() and returns the
 * user id string from the reply.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIdRequest extends FormRequest<String> {

    public UserIdRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getService800000124Url(), params, callback);
    }

    @Override
    protected String parseResponse(JSONObject json) throws JSONException {
        return parseUserId(json);
    }

    protected String parseUserId(JSONObject json) throws JSONException{
        // The key is lowercase user_id, unlike the uppercase keys the other requests read.
        return optStringField(json, "user_id");
    }
}
