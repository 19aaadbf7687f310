/*
 * Posts params to ServerUrls.getService80000015Url() and returns the MSG field of the reply as the
 * callback's string.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelTransferRequest extends FormRequest<String> {
    public CancelTransferRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getService80000015Url(), params, callback);
    }

    /**
     * Declared to return String, which suits FormRequest<String>; parseData does the actual read.
     */
    @Override
    protected String parseResponse(JSONObject response) throws JSONException {
        return parseData(response);
    }

    protected String parseData(JSONObject response) throws JSONException {
        String result = optStringField(response, "MSG");
        return result;
    }
}
