/*
 * Requests the URL from getFundServiceFdsjy201Url and maps the DATA object of the reply into a
 * FundRate with PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundRate;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundRateRequest extends FormRequest {

	public FundRateRequest(HashMap<String,String>params,ResultCallback<FundRate> callback){
		super(ServerUrls.getFundServiceFdsjy201Url(),params,callback);
	}
	
    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundRate(jo);
    }

    protected FundRate parseFundRate(JSONObject jo) throws JSONException {
        // getJSONObject throws JSONException when DATA is missing or not an object, so a reply
        // without a DATA object fails here instead of producing a FundRate.
        return PYTApp.gson.fromJson(jo.getJSONObject("DATA").toString(),FundRate.class);
    }
}
