/*
 * Posts form parameters to the URL from ServerUrls.getService14000005Url and maps the rows array
 * of the reply to a list of ProductZRZQInvestItem through PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.ProductZRZQInvestItem;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductZRZQInvestItemListRequest extends FormRequest {
    public ProductZRZQInvestItemListRequest(HashMap<String, String> parameters, ResultCallback<ArrayList<ProductZRZQInvestItem>> listener) {
        super(ServerUrls.getService14000005Url(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    protected ArrayList<ProductZRZQInvestItem> parseData(JSONObject result) throws JSONException {
        ArrayList<ProductZRZQInvestItem> datas = null;
        // getJSONArray throws JSONException when rows is absent or not an array, so unlike
        // ProductZRZQListRequest there is no empty-list fallback.
        JSONArray jsonArray = result.getJSONArray("rows");
        // The anonymous TypeToken keeps the List element type that erasure would drop, and Gson
        // fills an ArrayList for a List type.
        datas = PYTApp.gson.fromJson(jsonArray.toString(), new com.google.gson.reflect.TypeToken<List<ProductZRZQInvestItem>>() {
        }.getType());
        return datas;
    }
}
