/*
 * Requests the URL from getFundServicePbfd02102Url and converts the rows array of the reply into a
 * List of FundSearchItem with PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundSearchItem;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金搜索结果列表
 */
public class FundSearchItemListRequest extends FormRequest {

    public FundSearchItemListRequest(HashMap<String,String>params, ResultCallback<List<FundSearchItem>> callback){
        super(ServerUrls.getFundServicePbfd02102Url(),params,callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundSearchItemList(jo);
    }

    protected List<FundSearchItem> parseFundSearchItemList(JSONObject jo) throws JSONException {
        // The TypeToken carries the List<FundSearchItem> type so Gson makes FundSearchItem
        // elements; a missing or non-array rows makes getJSONArray throw JSONException before Gson
        // runs.
        return PYTApp.gson.fromJson(jo.getJSONArray("rows").toString(),new com.google.gson.reflect.TypeToken<List<FundSearchItem>>(){}.getType());
    }
}
