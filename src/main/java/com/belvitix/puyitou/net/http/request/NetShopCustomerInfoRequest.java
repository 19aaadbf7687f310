/*
 * Posts the form to the customer info endpoint and maps the whole reply object onto a
 * NetShopCustomerInfo through JsonHelper rather than the app's Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.NetShopCustomerInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetShopCustomerInfoRequest extends FormRequest {
    public NetShopCustomerInfoRequest(HashMap<String, String> params, ResultCallback<NetShopCustomerInfo> listener) {
        super(ServerUrls.getServiceShop0004Url(), params, listener);
    }

    /**
     * The JSONObject is written back to text because JsonHelper reads a string.
     */
    protected NetShopCustomerInfo parseNetShopCustomerInfo(JSONObject js) throws JSONException {

        // Unlike the detail request, no nested key is unwrapped, so the model receives the
        // top-level fields of the reply.
        NetShopCustomerInfo data = JsonHelper.INSTANCE.fromJson(js.toString(), NetShopCustomerInfo.class);
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseNetShopCustomerInfo(response);
    }
}
