/*
 * Requests the URL from getFundServicePbfd02104Url and turns the DATA array of the reply into a
 * List of FundSearchHotKey with PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundSearchHotKey;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金搜索热门关键字列表
 */
public class FundSearchHotKeyListRequest extends FormRequest {

    public FundSearchHotKeyListRequest(HashMap<String,String>params, ResultCallback<List<FundSearchHotKey>> callback){
        super(ServerUrls.getFundServicePbfd02104Url(),params,callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundSearchHotKeyList(jo);
    }

    protected List<FundSearchHotKey> parseFundSearchHotKeyList(JSONObject jo) throws JSONException {
        // Hot keys come from DATA, not from rows as in most list requests here; getJSONArray
        // throws JSONException when DATA is missing or not an array.
        return PYTApp.gson.fromJson(jo.getJSONArray("DATA").toString(),new com.google.gson.reflect.TypeToken<List<FundSearchHotKey>>(){}.getType());
    }
}
