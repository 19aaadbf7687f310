/*
 * Posts form parameters to the ServerUrls.getServiceSznhd003Url() endpoint and maps the entire
 * response object into one PrizeDetail through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.PrizeDetail;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PrizeDetailRequest extends FormRequest<PrizeDetail> {

	@Override
	protected PrizeDetail parseResponse(JSONObject response) throws JSONException {
		return parsePrizeDetail(response);
	}

	public PrizeDetailRequest(HashMap<String, String> params, ResultCallback<PrizeDetail> callback) {
		super(ServerUrls.getServiceSznhd003Url(), params, callback);
	}

	protected PrizeDetail parsePrizeDetail(JSONObject response) throws JSONException {
        // The whole response is bound, not a nested key, so PrizeDetail fields have to line up
        // with the top-level response keys.
        return JsonHelper.INSTANCE.fromJson(response.toString(), PrizeDetail.class);
	}
}
