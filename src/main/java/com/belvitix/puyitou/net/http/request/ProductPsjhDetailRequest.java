/*
 * Posts form parameters to the ServerUrls.getService13000024Url() endpoint and maps the whole JSON
 * response into one ProductPSJHDetail, through parseProductPsjhDetail and the shared PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.ProductPSJHDetail;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductPsjhDetailRequest extends FormRequest<ProductPSJHDetail> {

	@Override
	protected ProductPSJHDetail parseResponse(JSONObject response) throws JSONException {
		return parseProductPsjhDetail(response);
	}

	public ProductPsjhDetailRequest(HashMap<String, String> params, ResultCallback<ProductPSJHDetail> callback) {
		super(ServerUrls.getService13000024Url(), params, callback);
	}

	protected ProductPSJHDetail parseProductPsjhDetail(JSONObject response) throws JSONException {
		// The entire object is re-serialized and bound, so ProductPSJHDetail fields are filled
		// only from matching top-level keys.
		ProductPSJHDetail psjhDetail = PYTApp.gson.fromJson(response.toString(),
				ProductPSJHDetail.class);
		return psjhDetail;
	}
}
