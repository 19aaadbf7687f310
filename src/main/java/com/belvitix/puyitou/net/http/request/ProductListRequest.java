/*
 * Posts the form to the product endpoint and turns the reply's "rows" array into an ArrayList of
 * ProductDHT for the callback.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.ProductDHT;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListRequest extends FormRequest {

    public ProductListRequest(HashMap<String, String> params, ResultCallback<ArrayList<ProductDHT>> listener) {
        super(ServerUrls.getService13000005Url(), params, listener);
    }

    protected ArrayList<ProductDHT> parseProductList(JSONObject js) throws JSONException {
        String mylistT = js.getJSONArray("rows").toString();
        // The type token names List, yet the result is stored as an ArrayList; this works because
        // Gson's default collection handling creates an ArrayList for a List type.
        ArrayList<ProductDHT> data = PYTApp.gson.fromJson(mylistT, new TypeToken<List<ProductDHT>>() {
        }.getType());
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseProductList(response);
    }
}
