/*
 * Posts to the fund-list URL and reduces the reply to its MSG string. parseResponse forwards to
 * parseData, which uses the inherited optStringField.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessageRequest extends FormRequest {
    public TextMessageRequest(HashMap<String, String> params, ResultCallback<String> resultCallback) {
        super(ServerUrls.getFundListUrl(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    /**
     * Only MSG is returned, and the other response fields are dropped, as in RegisterRequest.
     */
    protected String parseData(JSONObject jsonObject) throws JSONException {
        // The String callback receives whatever optStringField returns for MSG, including what it
        // returns when the key is absent.
        return optStringField(jsonObject, "MSG");
    }
}
