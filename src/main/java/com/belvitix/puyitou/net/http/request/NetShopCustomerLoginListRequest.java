/*
 * Posts the form to the endpoint from getServiceShop0006Url and turns the reply's "rows" array
 * into a list of customer login entries.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NetShopCustomerLogin;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetShopCustomerLoginListRequest extends FormRequest {
    public NetShopCustomerLoginListRequest(HashMap<String, String> params, ResultCallback<ArrayList<NetShopCustomerLogin>> listener) {
        super(ServerUrls.getServiceShop0006Url(), params, listener);
    }

    protected ArrayList<NetShopCustomerLogin> parseCustomerLoginList(JSONObject js) throws JSONException {
        // A missing rows array throws JSONException, while an empty one gives an empty list.
        String royT = js.getJSONArray("rows").toString();
        // The TypeToken asks for a List, and the assignment to ArrayList holds because Gson's
        // default handling builds an ArrayList for List types.
        ArrayList<NetShopCustomerLogin> data = PYTApp.gson.fromJson(royT, new TypeToken<List<NetShopCustomerLogin>>() {
        }.getType());
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseCustomerLoginList(response);
    }
}
