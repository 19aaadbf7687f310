/*
 * Posts the form to the notice endpoint and passes the callback only the MSG string of the reply;
 * all other fields are ignored.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageNoticeRequest extends FormRequest {
    public MessageNoticeRequest(HashMap<String, String> params, ResultCallback<String> listener) {
        super(ServerUrls.getServiceXsbtz001Url(), params, listener);
    }

    protected String parseMessage(JSONObject js) throws JSONException {
        // Only the top-level MSG key is read, and nothing nested is unwrapped.
        return optStringField(js, "MSG");
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseMessage(response);
    }
}
