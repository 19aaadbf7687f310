/*
 * Form request to ServerUrls.getServiceShowLogo002Url() that posts the caller's map and reports a
 * String result; the parseResponse override defers to parseRawBody.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RawBodyRequest extends FormRequest<String> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseRawBody(json);
    }

    public RawBodyRequest(HashMap<String, String> map,
                           ResultCallback<String> callback) {
        super(ServerUrls.getServiceShowLogo002Url(), map, callback);
    }

    /**
     * As written this yields null whatever the JSON holds, and being protected it can be
     * overridden by a subclass.
     */
    protected String parseRawBody(JSONObject object) throws JSONException {
        return null;
    }
}
