/*
 * Posts the form to the item list endpoint and turns the reply's "rows" array into a list of
 * NSPSItem.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NSPSItem;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PSItemListRequest extends FormRequest {
    public PSItemListRequest(HashMap<String, String> params, ResultCallback<List<NSPSItem>> listener) {
        super(ServerUrls.getService60000022Url(), params, listener);
    }

    protected List<NSPSItem> parsePSItemList(JSONObject js) throws JSONException {
        // rows must be a JSON array. When it is absent, getJSONArray throws JSONException, while
        // an empty array gives an empty list.
        String pkT = js.getJSONArray("rows").toString();
        List<NSPSItem> data = PYTApp.gson.fromJson(pkT, new TypeToken<List<NSPSItem>>() {
        }.getType());
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parsePSItemList(response);
    }
}
