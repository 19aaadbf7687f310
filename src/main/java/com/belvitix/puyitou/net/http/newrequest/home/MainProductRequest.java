/*
 * Requests the main product block from ServiceIndex0004 and parses the reply's "DATA" member into
 * one MainProductInfo. The callback is typed to that single object, so parseResponse hands back
 * exactly that type.
 */
package com.belvitix.puyitou.net.http.newrequest.home;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.MainProductInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.request.FormRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainProductRequest extends FormRequest {
    public MainProductRequest(HashMap<String, String> param, ResultCallback<MainProductInfo> callback) {
        super(ServerUrls.getServiceIndex0004Url(), param, callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseMainProduct(jo);
    }

    protected MainProductInfo parseMainProduct(JSONObject jo) throws JSONException {
        // Reading with optString means an absent "DATA" yields empty text rather than an
        // exception.
        String data = jo.optString("DATA");
        return JsonHelper.INSTANCE.fromJson(data, MainProductInfo.class);
    }
}
