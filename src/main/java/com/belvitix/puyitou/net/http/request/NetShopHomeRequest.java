/*
 * Posts the form to the shop home endpoint and maps the object under the reply's "result" key onto
 * a NetShopHome.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NetShopHome;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetShopHomeRequest extends FormRequest {
    public NetShopHomeRequest(HashMap<String, String> params, ResultCallback<NetShopHome> listener) {
        super(ServerUrls.getService60000012Url(), params, listener);
    }

    protected NetShopHome parseNetShopHome(JSONObject js) throws JSONException {
        // The nested object is written back to text for Gson, and getJSONObject throws
        // JSONException if result is absent or is not an object.
        String royT = js.getJSONObject("result").toString();
        NetShopHome data = PYTApp.gson.fromJson(royT, NetShopHome.class);
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseNetShopHome(response);
    }
}
