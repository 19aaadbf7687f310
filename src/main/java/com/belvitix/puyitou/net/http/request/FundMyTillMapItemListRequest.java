/*
 * Requests a list of FundMyTillMapItem from its fund-service URL and reads it from the DATA array
 * of the reply object. parseResponse simply forwards to parseFundMyTillMapItemList.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.FundMyTillMapItem;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FundMyTillMapItemListRequest extends FormRequest<List<FundMyTillMapItem>> {

    public FundMyTillMapItemListRequest(HashMap<String, String> paramsMap, ResultCallback<List<FundMyTillMapItem>> callback) {
        super(ServerUrls.getFundServiceFdsqg006Url(), paramsMap, callback);
    }

    @Override
    protected List<FundMyTillMapItem> parseResponse(JSONObject source) throws JSONException {
        return parseFundMyTillMapItemList(source);
    }

    protected List<FundMyTillMapItem> parseFundMyTillMapItemList(JSONObject source) throws JSONException {
        // No MSG check is made before reading DATA, and getJSONArray throws JSONException when
        // DATA is absent or not an array. The anonymous TypeToken keeps the List element type,
        // which a plain class literal would lose to erasure.
        return PYTApp.gson.fromJson(source.getJSONArray("DATA").toString(), new TypeToken<List<FundMyTillMapItem>>() {
        }.getType());
    }
}
