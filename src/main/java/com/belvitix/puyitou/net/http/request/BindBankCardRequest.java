/*
 * Posts the map to ServerUrls.getAddressUrl() and gives the callback the reply's RESULT field as a
 * string, where most requests beside it read MSG instead.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BindBankCardRequest extends FormRequest<String> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseResultField(json);
    }

    public BindBankCardRequest(HashMap<String, String> map,
                                   ResultCallback<String> callback) {
        super(ServerUrls.getAddressUrl(), map, callback);
    }

    /**
     * Only RESULT is read, through the inherited optStringField helper; no other key of the reply
     * is looked at.
     */
    protected String parseResultField(JSONObject object) throws JSONException {
        return optStringField(object, "RESULT");
    }
}
