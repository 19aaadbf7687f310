/*
 * Posts the form to the logout endpoint, ignores the reply body and gives the callback null.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoidRequest extends FormRequest {
    public VoidRequest(HashMap<String, String> params, ResultCallback<Void> listener) {
        super(ServerUrls.getLogoutUrl(), params, listener);
    }

    protected Void parseVoid(JSONObject js) throws JSONException {
        // The reply is never read, so every JSON object the method receives gives the same null
        // result.
        return null;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseVoid(response);
    }
}
