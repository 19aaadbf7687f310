/*
 * Sends the form parameters to the URL from getServiceGgzr0005Url and builds a BalanceTillInfo
 * from the DATA field of the response object through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.puyitou.model.BalanceTillInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTillInfoRequest extends FormRequest<BalanceTillInfo> {

    public BalanceTillInfoRequest(HashMap<String, String> params, ResultCallback<BalanceTillInfo> callback) {
        super(ServerUrls.getServiceGgzr0005Url(), params, callback);
    }

    @Override
    protected BalanceTillInfo parseResponse(JSONObject response) throws JSONException {
        return parseBalanceTill(response);
    }

    protected BalanceTillInfo parseBalanceTill(JSONObject json) throws JSONException {
        // optString gives the JSON text when DATA holds an object and an empty string when DATA is
        // absent, so JsonHelper always receives a string.
        String data = json.optString("DATA");
        return JsonHelper.INSTANCE.fromJson(data, BalanceTillInfo.class);
    }

}
