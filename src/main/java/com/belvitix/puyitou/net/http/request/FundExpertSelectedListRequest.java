/*
 * Requests the URL from getFundServiceIndex0010Url and converts the rows field of the reply into a
 * List of FundExpertSelected via JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundExpertSelected;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金专家精选列表
 */
public class FundExpertSelectedListRequest extends FormRequest {

    public FundExpertSelectedListRequest(HashMap<String,String>params, ResultCallback<List<FundExpertSelected>> callback){
        super(ServerUrls.getFundServiceIndex0010Url(),params,callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundExpertSelectedList(jo);
    }

    protected List<FundExpertSelected> parseFundExpertSelectedList(JSONObject jo) throws JSONException {
        // optString does not throw when rows is missing, unlike the getJSONArray calls in other
        // list requests, so the absent case reaches JsonHelper as text and is handled there.
        return JsonHelper.INSTANCE.fromJsonList(jo.optString("rows"),FundExpertSelected.class);
    }
}
