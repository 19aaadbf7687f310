/*
 * Posts the form to the URL from getLoginAccountUrl and passes the reply's top-level MSG string to
 * the callback.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReplyRequest extends FormRequest {
    public MessageReplyRequest(HashMap<String, String> params, ResultCallback<String> listener) {
        super(ServerUrls.getLoginAccountUrl(), params, listener);
    }

    protected String parseMessage(JSONObject js) throws JSONException {
        // The parsing is the same as in MessageNoticeRequest; the only difference is the endpoint.
        String msg = optStringField(js, "MSG");
        return msg;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseMessage(response);
    }
}
