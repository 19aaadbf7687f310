/*
 * Posts the form to the message list endpoint, logs the raw reply and maps the whole object onto a
 * MyMessageModel through the shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.MyMessageModel;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageRequest extends FormRequest {
    public MyMessageRequest(HashMap<String, String> params, ResultCallback<MyMessageModel> listener) {
        super(ServerUrls.getServiceApp0000005Url(), params, listener);
    }

    protected MyMessageModel parseMyMessage(JSONObject js) throws JSONException {
        // Logging happens before mapping, so the raw reply is recorded even if Gson cannot map it;
        // TotalCountRequest uses the same endpoint getter.
        LogHelper.log("HttpMyMsgRequest====>" + js.toString());
        MyMessageModel data = PYTApp.gson.fromJson(js.toString(), MyMessageModel.class);
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseMyMessage(response);
    }
}
