/*
 * Posts the form parameters to the Cjhd008 service URL. parseResponse forwards to parseData, which
 * always returns null, so any successful result handed to the String callback is null.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyStringRequest extends FormRequest {
    public EmptyStringRequest(HashMap<String, String> params, ResultCallback<String> resultCallback) {
        super(ServerUrls.getServiceCjhd008Url(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    protected String parseData(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
