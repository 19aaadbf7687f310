/*
 * Requests the URL from getFundServicePbfd04111Url and converts the rows array of the reply into
 * an ArrayList of FundNetValue with PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundNetValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FundNetValueListRequest extends FormRequest {

	public FundNetValueListRequest(HashMap<String,String>params,ResultCallback<ArrayList<FundNetValue>> callback){
		super(ServerUrls.getFundServicePbfd04111Url(),params,callback);
	}
	
    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundNetValueList(jo);
    }

    protected ArrayList<FundNetValue> parseFundNetValueList(JSONObject jo) throws JSONException {
        // The declared ArrayList return relies on Gson building an ArrayList for the
        // List<FundNetValue> TypeToken; a missing or non-array rows makes getJSONArray throw
        // JSONException.
        return PYTApp.gson.fromJson(jo.getJSONArray("rows").toString(),new com.google.gson.reflect.TypeToken<List<FundNetValue>>(){}.getType());
    }
}
