/*
 * Form request to ServerUrls.getServiceTjs0001Url() that posts the caller's parameter map and
 * reports a String; the parseResponse override forwards the JSON to parseRawText.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RawTextRequest extends FormRequest<String> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseRawText(json);
    }

    public RawTextRequest(HashMap<String, String> map,
                                   ResultCallback<String> callback) {
        super(ServerUrls.getServiceTjs0001Url(), map, callback);
    }

    /**
     * As written this returns null for every input; a subclass may override it to pull out the
     * text.
     */
    protected String parseRawText(JSONObject object) throws JSONException {
        return null;
    }
}
