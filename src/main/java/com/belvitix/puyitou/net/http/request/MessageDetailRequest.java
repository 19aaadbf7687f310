/*
 * Posts the form to the message detail endpoint, logs the reply and maps the whole reply object
 * onto a MessageDetialModel with the app's shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.MessageDetialModel;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailRequest extends FormRequest {
    public MessageDetailRequest(HashMap<String, String> params, ResultCallback<MessageDetialModel> listener) {
        super(ServerUrls.getServiceApp0000004Url(), params, listener);
    }

    protected MessageDetialModel parseMessageDetail(JSONObject js) throws JSONException {
        // The full reply is logged before mapping, so it shows in the log even if the mapping then
        // fails.
        LogHelper.log("HttpMsgDetialRequest---->" + js.toString());
        MessageDetialModel data = PYTApp.gson.fromJson(js.toString(), MessageDetialModel.class);
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseMessageDetail(response);
    }
}
