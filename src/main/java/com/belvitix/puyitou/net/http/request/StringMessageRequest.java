/*
 * Posts to the alternate fund-subscribe URL. The callback gets just the MSG string from the object
 * passed to parseResponse, which forwards to parseData.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StringMessageRequest extends FormRequest {
    public StringMessageRequest(HashMap<String, String> params, ResultCallback<String> resultCallback) {
        super(ServerUrls.getFundSubscribeAltUrl(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    /**
     * Only MSG is returned, and the other response fields are dropped, as in RegisterRequest.
     */
    protected String parseData(JSONObject jsonObject) throws JSONException {
        // The value comes from the inherited optStringField helper, so a missing MSG is handled
        // however that helper handles it.
        return optStringField(jsonObject, "MSG");
    }
}
