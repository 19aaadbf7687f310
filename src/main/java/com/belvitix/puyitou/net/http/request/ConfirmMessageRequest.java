/*
 * Sends the form parameters to ServerUrls.getBindCardUrl() and returns only the reply's MSG string
 * to the callback. parseResponse delegates to parseMessage, a protected hook that subclasses may
 * override.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmMessageRequest extends FormRequest {

    public ConfirmMessageRequest(HashMap<String, String> params,
                               ResultCallback<String> callback) {
        super(ServerUrls.getBindCardUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseMessage(serverData);
    }
    /**
     * Reads MSG with the inherited optStringField helper; nothing else from the reply is passed
     * on.
     */
    protected String parseMessage(JSONObject serverData) throws JSONException{
        return optStringField(serverData,"MSG");
    }

}
