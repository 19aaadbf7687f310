/*
 * Requests the URL from getFundServicePbfd04109Url and turns the rows array of the reply into a
 * List of FundManager using PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金经理列表
 */
public class FundManagerListRequest extends FormRequest {

    public FundManagerListRequest(HashMap<String,String>params, ResultCallback<List<FundManager>> callback){
        super(ServerUrls.getFundServicePbfd04109Url(),params,callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundManagerList(jo);
    }

    protected List<FundManager> parseFundManagerList(JSONObject jo) throws JSONException {
        // getJSONArray makes a missing or non-array rows field a JSONException; the array is
        // re-serialized so Gson, given the TypeToken's List<FundManager> type, can build typed
        // elements.
        return PYTApp.gson.fromJson(jo.getJSONArray("rows").toString(),new com.google.gson.reflect.TypeToken<List<FundManager>>(){}.getType());
    }
}
