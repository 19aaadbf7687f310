/*
 * Posts form parameters to the ServerUrls.getServiceCjhd021Url() endpoint and builds one PrizeInfo
 * from the response's DATA value through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.PrizeInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PrizeInfoRequest extends FormRequest<PrizeInfo> {

	@Override
	protected PrizeInfo parseResponse(JSONObject response) throws JSONException {
		return parsePrizeInfo(response);
	}

	public PrizeInfoRequest(HashMap<String, String> params, ResultCallback<PrizeInfo> callback) {
		super(ServerUrls.getServiceCjhd021Url(), params, callback);
	}

    protected PrizeInfo parsePrizeInfo(JSONObject response) throws JSONException {
        // optString returns the JSON text of DATA, or an empty string when DATA is absent, so a
        // missing key reaches fromJson as "" instead of throwing here.
        String json = response.optString("DATA");
	    return JsonHelper.INSTANCE.fromJson(json, PrizeInfo.class);
	}
}
