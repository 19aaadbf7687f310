/*
 * Requests the URL from getFundServicePbfd04104Url and maps the DATA field of the reply into a
 * FundRedeemRatioInfo through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundRedeemRatioInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundRedeemRatioInfoRequest extends FormRequest {

	public FundRedeemRatioInfoRequest(HashMap<String,String>params,ResultCallback<FundRedeemRatioInfo> callback){
		super(ServerUrls.getFundServicePbfd04104Url(),params,callback);
	}
	
    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundRedeemRatioInfo(jo);
    }

    protected FundRedeemRatioInfo parseFundRedeemRatioInfo(JSONObject jo) throws JSONException {
        // optString reads DATA without throwing when it is missing, unlike the getJSONObject calls
        // in sibling requests, so the absent case is passed to JsonHelper as text and handled
        // there.
        return JsonHelper.INSTANCE.fromJson(jo.optString("DATA"),FundRedeemRatioInfo.class);
    }
}
