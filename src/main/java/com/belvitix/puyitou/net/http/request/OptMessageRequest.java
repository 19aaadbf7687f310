/*
 * Posts form parameters to the URL from ServerUrls.getServiceGgzr0002Url and reduces the reply to
 * its MSG text for the callback.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OptMessageRequest extends FormRequest {
    public OptMessageRequest(HashMap<String, String> parameters, ResultCallback<String> listener) {
        super(ServerUrls.getServiceGgzr0002Url(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    /**
     * optString gives an empty string rather than null when MSG is absent.
     */
    protected String parseData(JSONObject result) throws JSONException {
        return result.optString("MSG");
    }
}
