/*
 * Posts the given parameters to the URL from ServerUrls.getProfileUrl() and reduces the JSON reply
 * to its MSG string, which the String callback receives.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyPhoneCodeRequest extends FormRequest {
    public VerifyPhoneCodeRequest(HashMap<String, String> params, ResultCallback<String> resultCallback) {
        super(ServerUrls.getProfileUrl(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        // The declared return type is Object, yet the value is always the String from parseData,
        // which matches the ResultCallback<String> passed to the constructor.
        return parseData(jsonObject);
    }

    /**
     * Same parsing as RegisterRequest, and only the endpoint differs. The callback receives MSG
     * alone.
     */
    protected String parseData(JSONObject jsonObject) throws JSONException {
        String message = optStringField(jsonObject, "MSG");
        return message;
    }
}
