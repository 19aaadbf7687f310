/*
 * Posts the form to the customer detail endpoint and maps the single object under "rows" onto a
 * NetShopCustomerDetail.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NetShopCustomerDetail;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetShopCustomerDetailRequest extends FormRequest {
    public NetShopCustomerDetailRequest(HashMap<String, String> params, ResultCallback<NetShopCustomerDetail> listener) {
        super(ServerUrls.getServiceShop0007Url(), params, listener);
    }

    protected NetShopCustomerDetail parseNetShopCustomerDetail(JSONObject js) throws JSONException {
        // Here rows is read as one object, not as an array as in the list requests, so an array
        // under rows makes getJSONObject throw JSONException.
        String royT = js.getJSONObject("rows").toString();
        NetShopCustomerDetail data = PYTApp.gson.fromJson(royT, NetShopCustomerDetail.class);
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseNetShopCustomerDetail(response);
    }
}
