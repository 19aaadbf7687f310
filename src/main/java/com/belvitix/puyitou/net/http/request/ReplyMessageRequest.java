/*
 * Posts the form parameters to ServerUrls.getBankCardUrl() and returns the reply's MSG string to
 * the callback. parseResponse delegates to parseMessage, which a subclass can replace.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyMessageRequest extends FormRequest {

    public ReplyMessageRequest(HashMap<String, String> params,
                               ResultCallback<String> callback) {
        super(ServerUrls.getBankCardUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseMessage(serverData);
    }
    /**
     * Reads only MSG, through optStringField inherited from FormRequest.
     */
    protected String parseMessage(JSONObject serverData) throws JSONException{
        return optStringField(serverData,"MSG");
    }

}
