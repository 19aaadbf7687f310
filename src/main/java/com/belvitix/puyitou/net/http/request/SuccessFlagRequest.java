/*
 * Calls the Shop0013 service and reduces the reply to a Boolean that is true only when STATUS
 * equals 0.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SuccessFlagRequest extends FormRequest {
    public SuccessFlagRequest(HashMap<String, String> params, ResultCallback<Boolean> resultCallback) {
        super(ServerUrls.getServiceShop0013Url(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    protected  Boolean parseData(JSONObject jsonObject) throws JSONException {
        // The fallback of 1 makes a missing or non-numeric STATUS count as failure; for example,
        // STATUS 0 gives true, while 2 or an absent STATUS gives false.
        boolean result = jsonObject.optInt("STATUS", 1) == 0;
        return result;
    }
}
