/*
 * Posts the form to the commission endpoint and maps the object under the reply's "result" key
 * onto a NetShopCommission.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NetShopCommission;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetShopCommissionRequest extends FormRequest {
    public NetShopCommissionRequest(HashMap<String, String> params, ResultCallback<NetShopCommission> listener) {
        super(ServerUrls.getService60000015Url(), params, listener);
    }

    protected NetShopCommission parseNetShopCommission(JSONObject js) throws JSONException {
        // Only the nested result object is mapped. getJSONObject throws JSONException when result
        // is missing or is not an object, and that exception propagates out of parseResponse.
        String commission = js.getJSONObject("result").toString();
        NetShopCommission data = PYTApp.gson.fromJson(commission, NetShopCommission.class);
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseNetShopCommission(response);
    }
}
