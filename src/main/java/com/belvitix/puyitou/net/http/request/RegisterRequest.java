/*
 * Posts params to ServerUrls.getRechargeUrl() and passes the reply's MSG field to the callback as
 * a string.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequest extends FormRequest {
    public RegisterRequest(HashMap<String, String> params, ResultCallback<String> resultCallback) {
        super(ServerUrls.getRechargeUrl(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    /**
     * Reads MSG from the top-level reply object; no other key is looked at.
     */
    protected String parseData(JSONObject jsonObject) throws JSONException {
        return optStringField(jsonObject, "MSG");
    }
}
