/*
 * Requests the URL from getFundServiceFdswd002Url and maps the DATA object of the reply into a
 * FundMyAmount through PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundMyAmount;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundMyAmountRequest extends FormRequest {

	public FundMyAmountRequest(HashMap<String,String>params,ResultCallback<FundMyAmount> callback){
		super(ServerUrls.getFundServiceFdswd002Url(),params,callback);
	}
	
    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundMyAmount(jo);
    }

    protected FundMyAmount parseFundMyAmount(JSONObject jo) throws JSONException {
        // Only the nested DATA object is parsed; getJSONObject throws JSONException when DATA is
        // missing or not an object.
        return PYTApp.gson.fromJson(jo.getJSONObject("DATA").toString(),FundMyAmount.class);
    }
}
