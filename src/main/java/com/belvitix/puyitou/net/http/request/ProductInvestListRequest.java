/*
 * Loads investment records from the 13000009 service. parseData takes the rows array from the
 * object given to parseResponse and has Gson turn it into a list of ProductInvestItem.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.ProductInvestItem;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInvestListRequest extends FormRequest {
    public ProductInvestListRequest(HashMap<String, String> params, ResultCallback<ArrayList<ProductInvestItem>> resultCallback) {
        super(ServerUrls.getService13000009Url(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseData(response);
    }

    protected ArrayList<ProductInvestItem> parseData(JSONObject response) throws JSONException {
        // getJSONArray throws JSONException when rows is missing or is not an array, so such a
        // reply fails parsing instead of giving an empty list.
        String jsonFunInvests = response.getJSONArray("rows").toString();
        // The raw ArrayList cast holds because Gson builds List-typed values as ArrayList by
        // default; an empty rows array gives an empty list.
        return (ArrayList) PYTApp.gson.fromJson(jsonFunInvests, new TypeToken<List<ProductInvestItem>>() {
        }.getType());
    }
}
