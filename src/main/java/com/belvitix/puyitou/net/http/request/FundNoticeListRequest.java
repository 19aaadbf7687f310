/*
 * Requests the URL from getFundServiceFdsxq003Url and turns the rows array of the reply into an
 * ArrayList of FundNotice through PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundNotice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FundNoticeListRequest extends FormRequest {
	public FundNoticeListRequest(HashMap<String, String> params, ResultCallback<ArrayList<FundNotice>> callback) {
		super(ServerUrls.getFundServiceFdsxq003Url(), params, callback);
	}

	@Override
	protected Object parseResponse(JSONObject jo) throws JSONException {
		return parseFundNoticeList(jo);
	}

	protected ArrayList<FundNotice> parseFundNoticeList(JSONObject jo) throws JSONException {
		// The anonymous TypeToken keeps the FundNotice element type for Gson, which by default
		// builds an ArrayList for a List target, matching the declared return; getJSONArray throws
		// if rows is absent.
		return PYTApp.gson.fromJson(jo.getJSONArray("rows").toString(),
				new com.google.gson.reflect.TypeToken<List<FundNotice>>() {
				}.getType());
	}
}
