/*
 * Posts the form to the same endpoint getter as the login list and YHQ return requests, and maps
 * the whole reply object onto a NetShopCustomerProductReturn.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NetShopCustomerProductReturn;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetShopCustomerProductReturnRequest extends FormRequest {
    public NetShopCustomerProductReturnRequest(HashMap<String, String> params, ResultCallback<NetShopCustomerProductReturn> listener) {
        super(ServerUrls.getServiceShop0006Url(), params, listener);
    }

    protected NetShopCustomerProductReturn parseCustomerProductReturn(JSONObject js) throws JSONException {
        // No key is unwrapped here, so the model must match the top level of the reply, not the
        // rows array that the login list request reads.
        NetShopCustomerProductReturn data = PYTApp.gson.fromJson(js.toString(), NetShopCustomerProductReturn.class);
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseCustomerProductReturn(response);
    }
}
