/*
 * Posts the form to the rank endpoint and maps the whole reply object onto one NSRank with the
 * shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NSRank;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RankRequest extends FormRequest {
    public RankRequest(HashMap<String, String> params, ResultCallback<NSRank> listener) {
        super(ServerUrls.getServiceShop0005Url(), params, listener);
    }

    protected NSRank parseRank(JSONObject js) throws JSONException {
        // The reply is converted to text and parsed again, because Gson here reads a string rather
        // than a JSONObject.
        NSRank data = PYTApp.gson.fromJson(js.toString(), NSRank.class);
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseRank(response);
    }
}
