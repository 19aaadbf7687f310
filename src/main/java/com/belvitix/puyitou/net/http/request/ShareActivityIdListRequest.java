/*
 * Posts form parameters to the ServerUrls.getService800000124Url() endpoint and reads the
 * response's rows array as a list of NSShareActivityIDItem through PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NSShareActivityIDItem;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivityIdListRequest extends FormRequest<List<NSShareActivityIDItem>> {

	@Override
	protected List<NSShareActivityIDItem> parseResponse(JSONObject response) throws JSONException {
		return parseShareActivityIds(response);
	}

	public ShareActivityIdListRequest(HashMap<String, String> params, ResultCallback<List<NSShareActivityIDItem>> callback) {
		super(ServerUrls.getService800000124Url(), params, callback);
	}

	protected List<NSShareActivityIDItem> parseShareActivityIds(JSONObject response) throws JSONException {
		// getJSONArray throws when rows is absent or not an array, so such a response is a parse
		// failure, not an empty list.
		JSONArray array = response.getJSONArray("rows");
		// The anonymous TypeToken carries the generic element type, so Gson builds
		// NSShareActivityIDItem objects rather than generic maps.
		List<NSShareActivityIDItem> items = PYTApp.gson.fromJson(array.toString(),
				new com.google.gson.reflect.TypeToken<List<NSShareActivityIDItem>>() {
				}.getType());
		return items;
	}
}
