/*
 * Sends the form parameters to the URL from getServiceApp001Url and turns the response object into
 * a string: a fixed marker when STATUS is 0, otherwise the MSG text.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteUserInfoRequest extends FormRequest<String> {

    public CompleteUserInfoRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getServiceApp001Url(), params, callback);
    }

    @Override
    protected String parseResponse(JSONObject response) throws JSONException {
        return parseCompleteUserInfo(response);
    }

    protected String parseCompleteUserInfo(JSONObject json) throws JSONException {
        // A missing or non-numeric STATUS becomes -2 and so falls through to MSG, which may itself
        // be null.
        int status = json.optInt("STATUS", -2);
        if (status == 0) {
            return "compeleteUserInfo";
        }
        return optStringField(json, "MSG");
    }
}
