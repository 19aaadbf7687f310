/*
 * Fetches ProductDHT rows from ServerUrls.getService13000005AltUrl() and deserializes the rows
 * array of the reply with PYTApp.gson into an ArrayList for the callback. parseResponse forwards
 * to parseProductDHTs.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.Gson;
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

public class ProductDHTListRequest extends FormRequest {
    public ProductDHTListRequest(HashMap<String, String> params,
                                 ResultCallback<ArrayList<ProductDHT>> callback) {
        super(ServerUrls.getService13000005AltUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseProductDHTs(serverData);
    }

    protected ArrayList<ProductDHT> parseProductDHTs(JSONObject serverData) throws JSONException {
        final Gson gson = PYTApp.gson;
        // The anonymous TypeToken carries List<ProductDHT> past erasure so Gson knows the element
        // class.
        final TypeToken<List<ProductDHT>> typeToken
                = new TypeToken<List<ProductDHT>>(){};
        // JSONException comes from getJSONArray when rows is missing or not an array.
        // Re-serializing the array to text is needed because Gson is fed a string, and the cast
        // relies on Gson's ArrayList.
        return (ArrayList<ProductDHT>) gson.fromJson(serverData.getJSONArray("rows").toString(), typeToken.getType());
    }
}
