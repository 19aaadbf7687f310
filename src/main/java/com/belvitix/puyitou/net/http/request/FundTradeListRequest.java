/*
 * Posts form parameters to its fund-service URL and turns the DATA array of the reply into an
 * ArrayList of FundTradeItem. parseResponse forwards to parseFundTradeList.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.FundTradeItem;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FundTradeListRequest extends FormRequest<ArrayList<FundTradeItem>> {

    public FundTradeListRequest(HashMap<String, String> paramsMap, ResultCallback<ArrayList<FundTradeItem>> callback) {
        super(ServerUrls.getFundServiceFdswd103Url(), paramsMap, callback);
    }

    @Override
    protected ArrayList<FundTradeItem> parseResponse(JSONObject source) throws JSONException {
        return parseFundTradeList(source);
    }

    protected ArrayList<FundTradeItem> parseFundTradeList(JSONObject source) throws JSONException {
        // Gson's default List handling produces an ArrayList, which makes the ArrayList return
        // type hold. getJSONArray throws JSONException when DATA is absent or not an array.
        return PYTApp.gson.fromJson(source.getJSONArray("DATA").toString(), new TypeToken<List<FundTradeItem>>() {
        }.getType());
    }
}
