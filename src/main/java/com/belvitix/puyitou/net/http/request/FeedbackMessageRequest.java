/*
 * Sends the form parameters to ServerUrls.getAgreementUrl() and passes the reply's MSG string to
 * the callback. parseResponse defers to parseMessage, a protected method that subclasses can
 * override.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackMessageRequest extends FormRequest {

    public FeedbackMessageRequest(HashMap<String, String> params,
                               ResultCallback<String> callback) {
        super(ServerUrls.getAgreementUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseMessage(serverData);
    }
    /**
     * Uses the inherited optStringField to read MSG; all other reply fields are dropped.
     */
    protected String parseMessage(JSONObject serverData) throws JSONException{
        return optStringField(serverData,"MSG");
    }

}
