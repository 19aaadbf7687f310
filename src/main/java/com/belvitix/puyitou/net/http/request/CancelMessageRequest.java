/*
 * Sends the form parameters to ServerUrls.getLoginRedirectUrl() and reduces the JSON reply to its
 * MSG string for the String callback. parseResponse delegates to parseMessage, which can be
 * overridden to pick a different field.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelMessageRequest extends FormRequest {

    public CancelMessageRequest(HashMap<String, String> params,
                               ResultCallback<String> callback) {
        super(ServerUrls.getLoginRedirectUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseMessage(serverData);
    }
    /**
     * Only MSG is read, via the inherited optStringField helper; every other key in the reply is
     * ignored.
     */
    protected String parseMessage(JSONObject serverData) throws JSONException{
        return optStringField(serverData,"MSG");
    }

}
