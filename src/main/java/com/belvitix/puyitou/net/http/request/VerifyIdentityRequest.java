/*
 * Posts the caller's form parameters to the URL from ServerUrls.getRedeemUrl and gives the
 * callback the reply's "MSG" field, read through the inherited optStringField; parseResponse just
 * forwards to the overridable parseData.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyIdentityRequest extends FormRequest {
    public VerifyIdentityRequest(HashMap<String, String> parameters, ResultCallback<String> listener) {
        super(ServerUrls.getRedeemUrl(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    protected String parseData(JSONObject result) throws JSONException {
        return optStringField(result, "MSG");
    }
}
