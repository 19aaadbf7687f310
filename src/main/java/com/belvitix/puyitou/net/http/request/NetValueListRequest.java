/*
 * Requests the URL from getFundServiceFdswd501Url and converts the rows field of the reply into a
 * List of NetValue through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.NetValue;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金净值列表
 */
public class NetValueListRequest extends FormRequest {

    public NetValueListRequest(HashMap<String,String>params, ResultCallback<List<NetValue>> callback){
        super(ServerUrls.getFundServiceFdswd501Url(),params,callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseNetValueList(jo);
    }

    protected List<NetValue> parseNetValueList(JSONObject jo) throws JSONException {
        // optString tolerates a missing rows field instead of throwing, leaving that case to
        // JsonHelper, whereas FundNetValueListRequest reads rows with getJSONArray.
        return JsonHelper.INSTANCE.fromJsonList(jo.optString("rows"),NetValue.class);
    }
}
