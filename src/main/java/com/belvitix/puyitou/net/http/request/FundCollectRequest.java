/*
 * Posts params to ServerUrls.getFundServiceFdswd602Url() and returns the MSG string of the reply
 * to the callback.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundCollectRequest extends FormRequest<String> {

    public FundCollectRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getFundServiceFdswd602Url(), params, callback);
    }

    @Override
    protected String parseResponse(JSONObject response) throws JSONException {
        return parseConfirmMessage(response);
    }

    /**
     * Reads only the top-level MSG key, through the inherited optStringField helper.
     */
    protected String parseConfirmMessage(JSONObject json) throws JSONException {
        return optStringField(json, "MSG");
    }

}
