/*
 * Posts the form parameters to ServerUrls.getTransferUrl() and gives the String callback the
 * reply's MSG value. parseResponse delegates to parseMessage, a protected method open to
 * overriding.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitMessageRequest extends FormRequest {

    public SubmitMessageRequest(HashMap<String, String> params,
                               ResultCallback<String> callback) {
        super(ServerUrls.getTransferUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseMessage(serverData);
    }
    /**
     * Uses the inherited optStringField helper; every key other than MSG is discarded.
     */
    protected String parseMessage(JSONObject serverData) throws JSONException{
        return optStringField(serverData,"MSG");
    }

}
