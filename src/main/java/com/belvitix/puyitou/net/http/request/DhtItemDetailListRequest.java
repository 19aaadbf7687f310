/*
 * Posts form parameters to the ServerUrls.getService60000023Url() endpoint and reads the
 * response's rows array as a list of NSDHTItemDetail. parseResponse passes the parsed object to
 * parseDhtItemDetailList, which binds the array with PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NSDHTItemDetail;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DhtItemDetailListRequest extends FormRequest<List<NSDHTItemDetail>> {

	@Override
	protected List<NSDHTItemDetail> parseResponse(JSONObject response) throws JSONException {
		return parseDhtItemDetailList(response);
	}

	public DhtItemDetailListRequest(HashMap<String, String> params, ResultCallback<List<NSDHTItemDetail>> callback) {
		super(ServerUrls.getService60000023Url(), params, callback);
	}

	protected List<NSDHTItemDetail> parseDhtItemDetailList(JSONObject response) throws JSONException{
		// getJSONArray throws JSONException when rows is absent or not an array, so such a
		// response fails to parse instead of giving an empty list.
		JSONArray array = response.getJSONArray("rows");
		// The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson can
		// build NSDHTItemDetail elements rather than plain maps.
		List<NSDHTItemDetail> items = PYTApp.gson.fromJson(array.toString(),
				new com.google.gson.reflect.TypeToken<List<NSDHTItemDetail>>() {
				}.getType());

		return items;
	}
}
