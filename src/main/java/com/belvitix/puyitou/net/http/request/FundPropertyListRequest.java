/*
 * Requests the URL from getFundServicePbfd04107Url and converts the rows array of the reply into a
 * List of FundProperty with PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundProperty;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金资产列表
 */
public class FundPropertyListRequest extends FormRequest {

    public FundPropertyListRequest(HashMap<String,String>params, ResultCallback<List<FundProperty>> callback){
        super(ServerUrls.getFundServicePbfd04107Url(),params,callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundPropertyList(jo);
    }

    protected List<FundProperty> parseFundPropertyList(JSONObject jo) throws JSONException {
        // rows must be present and an array, or getJSONArray throws JSONException; its text is
        // parsed with the TypeToken type so each element becomes a FundProperty.
        return PYTApp.gson.fromJson(jo.getJSONArray("rows").toString(),new com.google.gson.reflect.TypeToken<List<FundProperty>>(){}.getType());
    }
}
