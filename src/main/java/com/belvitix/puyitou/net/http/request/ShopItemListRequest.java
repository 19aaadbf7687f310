/*
 * Posts the form to the shop item endpoint and turns the reply's "rows" array into a list of
 * NSDHTItem.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NSDHTItem;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopItemListRequest extends FormRequest {

    public ShopItemListRequest(HashMap<String, String> params, ResultCallback<List<NSDHTItem>> listener) {
        super(ServerUrls.getService60000021Url(), params, listener);
    }

    protected List<NSDHTItem> parseShopItemList(JSONObject js) throws JSONException {
        // A reply without a rows array throws JSONException from getJSONArray, while an empty
        // array maps to an empty list.
        String itemsT = js.getJSONArray("rows").toString();
        List<NSDHTItem> data = PYTApp.gson.fromJson(itemsT, new TypeToken<List<NSDHTItem>>() {
        }.getType());
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseShopItemList(response);
    }
}
