/*
 * Requests the URL from getFundServiceFdsxq001Url and maps the DATA object of the reply into a
 * FundDetail with PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundDetail;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundDetailRequest extends FormRequest {

	public FundDetailRequest(HashMap<String,String>params,ResultCallback<FundDetail> callback){
		super(ServerUrls.getFundServiceFdsxq001Url(),params,callback);
	}
	
    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundDetail(jo);
    }

    protected FundDetail parseFundDetail(JSONObject jo) throws JSONException {
        // getJSONObject throws JSONException if DATA is absent or is not an object, such as a JSON
        // null, so that reply fails here rather than yielding null.
        return PYTApp.gson.fromJson(jo.getJSONObject("DATA").toString(),FundDetail.class);
    }
}
