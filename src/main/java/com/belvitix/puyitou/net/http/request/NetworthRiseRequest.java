/*
 * Requests the URL from getFundServiceFdsxq002Url and maps the DATA object of the reply into a
 * NetworthRise with PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.NetworthRise;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworthRiseRequest extends FormRequest {
	public NetworthRiseRequest(HashMap<String, String> params, ResultCallback<NetworthRise> callback) {
		super(ServerUrls.getFundServiceFdsxq002Url(), params, callback);
	}

	@Override
	protected Object parseResponse(JSONObject jo) throws JSONException {
		return parseNetworthRise(jo);
	}

	protected NetworthRise parseNetworthRise(JSONObject jo) throws JSONException {
		// Only DATA is parsed; a missing or non-object DATA raises JSONException from
		// getJSONObject.
		return PYTApp.gson.fromJson(jo.getJSONObject("DATA").toString(), NetworthRise.class);
	}
}
