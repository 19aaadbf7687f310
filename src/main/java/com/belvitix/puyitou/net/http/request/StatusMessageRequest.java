/*
 * Posts the form to ServerUrls.getServiceXymb001Url() and hands the callback the reply's MSG, but
 * only when the reply's STATUS is zero.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusMessageRequest extends FormRequest {

    public StatusMessageRequest(HashMap<String, String> params,
                               ResultCallback<String> callback) {
        super(ServerUrls.getServiceXymb001Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseStatusMessage(serverData);
    }
    protected String parseStatusMessage(JSONObject serverData) throws JSONException{
        // optInt defaults to 0, so a reply with no STATUS also returns its MSG. For example,
        // STATUS 1 with MSG present still yields an empty string.
        int code = serverData.optInt("STATUS", 0);
        if(code == 0) {
            return serverData.optString("MSG");
        } else {
            return "";
        }
    }

}
