/*
 * Posts form parameters to the ServerUrls.getServiceZdtb006Url() endpoint and turns the JSON
 * response into one AutoRecord. parseResponse hands the parsed object to parseAutoRecord, which
 * re-serializes all of it and binds it with the shared PYTApp.gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.AutoRecord;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoRecordRequest extends FormRequest<AutoRecord> {

	@Override
	protected AutoRecord parseResponse(JSONObject response) throws JSONException {
		return parseAutoRecord(response);
	}

	public AutoRecordRequest(HashMap<String, String> params,
			ResultCallback<AutoRecord> callback) {
		super(ServerUrls.getServiceZdtb006Url(), params, callback);
	}

	protected AutoRecord parseAutoRecord(JSONObject response)
			throws JSONException {
		// Gson fills AutoRecord fields from the matching top-level keys and ignores keys that have
		// no matching field.
		AutoRecord autoItem = PYTApp.gson.fromJson(response.toString(),
				AutoRecord.class);

		return autoItem;
	}
}
