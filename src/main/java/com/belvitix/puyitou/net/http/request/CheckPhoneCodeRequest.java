/*
 * Binds the request to ServerUrls.getWithdrawUrl() and reduces the reply to a String in two steps,
 * with parseResponse handing off to parseMessage.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses only the top-level MSG string from the withdraw-URL response.
 */
public class CheckPhoneCodeRequest extends FormRequest<String> {

    public CheckPhoneCodeRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getWithdrawUrl(), params, callback);
    }

    /**
     * The String return narrows the base Object type to match FormRequest<String>; a subclass can
     * change the extracted value by overriding parseMessage alone.
     */
    @Override
    protected String parseResponse(JSONObject json) throws JSONException {
        return parseMessage(json);
    }

    protected String parseMessage(JSONObject json) throws JSONException{
        String msg = optStringField(json, "MSG");
        return msg;
    }

}
