/*
 * Sends the caller's form parameters to the URL from ServerUrls.getServiceShowLogo001Url and gives
 * the ResultCallback whatever parseData returns; parseResponse only delegates, so parsing changes
 * by overriding the protected parseData.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TillRedDotRequest extends FormRequest {
    public TillRedDotRequest(HashMap<String, String> parameters, ResultCallback<String> listener) {
        super(ServerUrls.getServiceShowLogo001Url(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    protected String parseData(JSONObject result) throws JSONException {
        return null;
    }
}
