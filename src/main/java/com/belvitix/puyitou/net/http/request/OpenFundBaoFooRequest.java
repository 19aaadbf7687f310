/*
 * Form-posts parameters to ServerUrls.getServiceBfzf0001Url() and passes the reply's MSG string to
 * the listener.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenFundBaoFooRequest extends FormRequest {
    public OpenFundBaoFooRequest(HashMap<String, String> parameters, ResultCallback<String> listener) {
        super(ServerUrls.getServiceBfzf0001Url(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    /**
     * Reads MSG from the top level of the reply with the inherited optStringField helper.
     */
    protected String parseData(JSONObject result) throws JSONException {
        return optStringField(result, "MSG");
    }
}
