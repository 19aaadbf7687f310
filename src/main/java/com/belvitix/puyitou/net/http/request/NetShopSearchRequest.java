/*
 * Posts form parameters to the ServerUrls.getService60000013Url() endpoint and maps the whole JSON
 * response into one NetShopSearchReturn, through parseNetShopSearch and the shared PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NetShopSearchReturn;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetShopSearchRequest extends FormRequest<NetShopSearchReturn> {

	@Override
	protected NetShopSearchReturn parseResponse(JSONObject response) throws JSONException {
		return parseNetShopSearch(response);
	}

	public NetShopSearchRequest(HashMap<String, String> params, ResultCallback<NetShopSearchReturn> callback) {
		super(ServerUrls.getService60000013Url(), params, callback);
	}

	protected NetShopSearchReturn parseNetShopSearch(JSONObject response) throws JSONException{
		// The whole object is re-serialized to text and bound, so NetShopSearchReturn fields must
		// match top-level response keys to be filled.
		NetShopSearchReturn searchReturn = PYTApp.gson.fromJson(response.toString(),
				NetShopSearchReturn.class);
		return searchReturn;
	};
}
