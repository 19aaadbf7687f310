/*
 * Sends the form parameters to ServerUrls.getPointsUrl() and gives the String callback only the
 * reply's MSG value. parseResponse calls parseMessage, which subclasses may override.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeMessageRequest extends FormRequest {

    public NoticeMessageRequest(HashMap<String, String> params,
                               ResultCallback<String> callback) {
        super(ServerUrls.getPointsUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseMessage(serverData);
    }
    /**
     * MSG is read with the inherited optStringField helper; other keys are ignored.
     */
    protected String parseMessage(JSONObject serverData) throws JSONException{
        return optStringField(serverData,"MSG");
    }

}
