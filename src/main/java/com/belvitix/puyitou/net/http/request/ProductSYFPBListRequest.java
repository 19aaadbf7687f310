/*
 * Parses a rows array into a list of ProductSYFPB in the same way as ProductInvestListRequest.
 * Here the caller supplies the URL, so one class can serve any endpoint that returns that row
 * layout.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.ProductSYFPB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductSYFPBListRequest extends FormRequest {
    public ProductSYFPBListRequest(String url, HashMap params, ResultCallback resultCallback) {
        super(url, params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseData(response);
    }

    protected ArrayList<ProductSYFPB> parseData(JSONObject response) throws JSONException {
        // If rows is missing or is not an array, a JSONException leaves parseData before Gson
        // runs.
        String jsonFunInvests = response.getJSONArray("rows").toString();
        return (ArrayList) PYTApp.gson.fromJson(jsonFunInvests, new TypeToken<List<ProductSYFPB>>() {
        }.getType());
    }
}
