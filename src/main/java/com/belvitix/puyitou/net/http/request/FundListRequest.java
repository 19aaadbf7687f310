/*
 * Requests the URL from getFundServicePbfd02101Url and turns the rows array of the reply into an
 * ArrayList of Fund with PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.Fund;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FundListRequest extends FormRequest {

	public FundListRequest(HashMap<String,String>params,ResultCallback<ArrayList<Fund>> callback){
		super(ServerUrls.getFundServicePbfd02101Url(),params,callback);
	}
	
    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundList(jo);
    }

    protected ArrayList<Fund> parseFundList(JSONObject jo) throws JSONException {
        // The TypeToken names List<Fund> while the method returns ArrayList<Fund>; Gson's default
        // for a List target is an ArrayList, which is what lets the value fit the declared type.
        return PYTApp.gson.fromJson(jo.getJSONArray("rows").toString(),new com.google.gson.reflect.TypeToken<List<Fund>>(){}.getType());
    }
}
