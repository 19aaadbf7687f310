/*
 * Sends params as a form post to ServerUrls.getBankBindUrl() and returns the MSG string of the
 * reply, which parseResponse obtains from parseBody.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * post请求,返回String MSG.
 *
 */
public class BindBankCardSimpleRequest extends FormRequest<String> {

    public BindBankCardSimpleRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getBankBindUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject object) throws JSONException {
        return parseBody(object);
    }

    /**
     * A protected hook, so a subclass can choose another field; this one reads MSG from the
     * top-level object.
     */
    protected String parseBody(JSONObject object) throws JSONException {
        return optStringField(object, "MSG");
    }
}
