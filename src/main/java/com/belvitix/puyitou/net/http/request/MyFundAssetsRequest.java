/*
 * Requests the URL from getFundServiceFdswd502Url and maps the DATA object of the reply into a
 * MyFundAssets with PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.MyFundAssets;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFundAssetsRequest extends FormRequest {

	public MyFundAssetsRequest(HashMap<String,String>params,ResultCallback<MyFundAssets> callback){
		super(ServerUrls.getFundServiceFdswd502Url(),params,callback);
	}
	
    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseMyFundAssets(jo);
    }

    protected MyFundAssets parseMyFundAssets(JSONObject jo) throws JSONException {
        // getJSONObject throws JSONException when DATA is missing or not an object; otherwise its
        // text is parsed as one MyFundAssets.
        return PYTApp.gson.fromJson(jo.getJSONObject("DATA").toString(),MyFundAssets.class);
    }
}
