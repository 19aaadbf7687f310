/*
 * Sends the form parameters to ServerUrls.getIntegralUrl() and delivers the reply's MSG string.
 * parseResponse only forwards to the overridable parseMessage.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceMessageRequest extends FormRequest {

    public ServiceMessageRequest(HashMap<String, String> params,
                               ResultCallback<String> callback) {
        super(ServerUrls.getIntegralUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseMessage(serverData);
    }
    /**
     * MSG is fetched with the inherited optStringField helper; nothing else from the reply is
     * returned.
     */
    protected String parseMessage(JSONObject serverData) throws JSONException{
        return optStringField(serverData,"MSG");
    }

}
