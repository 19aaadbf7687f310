/*
 * Posts the map to ServerUrls.getService999909Url() and passes the reply's MSG field to the
 * callback as a string.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawCashApplyRequest extends FormRequest<String> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseMessage(json);
    }

    public DrawCashApplyRequest(HashMap<String, String> map,
                                  ResultCallback<String> callback) {
        super(ServerUrls.getService999909Url(), map, callback);
    }
    /**
     * Reads MSG from the top-level object through the inherited optStringField helper.
     */
    protected String parseMessage(JSONObject object) throws JSONException {
        return optStringField(object, "MSG");
    }
}
