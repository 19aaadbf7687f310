/*
 * Requests the URL from getFundServiceFdszt001Url and turns the rows array of the reply into an
 * ArrayList of FundTopic through PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundTopic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FundTopicListRequest extends FormRequest {

	public FundTopicListRequest(HashMap<String,String>params,ResultCallback<ArrayList<FundTopic>> callback){
		super(ServerUrls.getFundServiceFdszt001Url(),params,callback);
	}
	
    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundTopicList(jo);
    }

    protected ArrayList<FundTopic> parseFundTopicList(JSONObject jo) throws JSONException {
        // Gson fills the List<FundTopic> TypeToken with an ArrayList by default, which is what the
        // declared return type needs; getJSONArray throws if rows is absent.
        return PYTApp.gson.fromJson(jo.getJSONArray("rows").toString(),new com.google.gson.reflect.TypeToken<List<FundTopic>>(){}.getType());
    }
}
