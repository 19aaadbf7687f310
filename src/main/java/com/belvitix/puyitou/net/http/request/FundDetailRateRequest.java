/*
 * Requests the URL from getFundServicePbfd04105Url and maps the DATA field of the reply into a
 * FundDetailRate, or returns null when DATA carries no data.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundDetailRate;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundDetailRateRequest extends FormRequest {

	public FundDetailRateRequest(HashMap<String,String>params,ResultCallback<FundDetailRate> callback){
		super(ServerUrls.getFundServicePbfd04105Url(),params,callback);
	}
	
    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundDetailRate(jo);
    }

    protected FundDetailRate parseFundDetailRate(JSONObject jo) throws JSONException {
		// DATA is first read as text through optStringField; when that text is exactly "null", the
		// method returns null instead of passing it to JsonHelper.
		if ("null".equals(optStringField(jo,"DATA"))){
			return null;
		}
        return JsonHelper.INSTANCE.fromJson(jo.getString("DATA"),FundDetailRate.class);
    }
}
