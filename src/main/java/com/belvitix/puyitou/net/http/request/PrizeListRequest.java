/*
 * Posts form parameters to the ServerUrls.getServiceCjhd007Url() endpoint and converts the
 * response's rows value into a list of PrizeListInfo through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.PrizeListInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrizeListRequest extends FormRequest<List<PrizeListInfo>> {
	
	@Override
	protected List<PrizeListInfo> parseResponse(JSONObject response) throws JSONException {
		return parsePrizeList(response);
	}

	public PrizeListRequest(HashMap<String, String> params, ResultCallback<List<PrizeListInfo>> callback) {
		super(ServerUrls.getServiceCjhd007Url(), params, callback);
	}

    protected List<PrizeListInfo> parsePrizeList(JSONObject response) throws JSONException {
        // optString gives the array's JSON text. When rows is missing it gives an empty string,
        // which is handed on to fromJsonList instead of raising JSONException.
        String json = response.optString("rows");
        return JsonHelper.INSTANCE.fromJsonList(json, PrizeListInfo.class);
    }
}
