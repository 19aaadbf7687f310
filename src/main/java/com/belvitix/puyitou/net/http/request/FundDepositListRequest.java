/*
 * Requests the URL from getFundServiceFdsjy113Url and turns the DATA array of the reply into a
 * List of FundDeposit through PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundDeposit;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FundDepositListRequest extends FormRequest {

    public FundDepositListRequest(HashMap<String,String>params, ResultCallback<List<FundDeposit>> callback){
        super(ServerUrls.getFundServiceFdsjy113Url(),params,callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundDepositList(jo);
    }

    protected List<FundDeposit> parseFundDepositList(JSONObject jo) throws JSONException {
        // getJSONArray throws JSONException when DATA is missing or not an array; the anonymous
        // TypeToken subclass keeps the List<FundDeposit> element type so Gson builds FundDeposit
        // objects.
        return PYTApp.gson.fromJson(jo.getJSONArray("DATA").toString(),new com.google.gson.reflect.TypeToken<List<FundDeposit>>(){}.getType());
    }
}
