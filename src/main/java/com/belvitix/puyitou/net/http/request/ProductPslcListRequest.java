/*
 * Posts form parameters to the ServerUrls.getService13000019Url() endpoint and reads the
 * response's rows array as an ArrayList of ProductPSLC through PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.ProductPSLC;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductPslcListRequest extends FormRequest<ArrayList<ProductPSLC>> {

	@Override
	protected ArrayList<ProductPSLC> parseResponse(JSONObject response) throws JSONException {
		return parseProductPslcList(response);
	}

	public ProductPslcListRequest(HashMap<String, String> params, ResultCallback<ArrayList<ProductPSLC>> callback) {
		super(ServerUrls.getService13000019Url(), params, callback);
	}

	protected ArrayList<ProductPSLC> parseProductPslcList(JSONObject response) throws JSONException{
		// A missing rows key, or one that is not an array, throws JSONException here and fails the
		// request.
		JSONArray array = response.getJSONArray("rows");
		// The TypeToken keeps the element type for Gson. Storing the result in an ArrayList
		// depends on Gson creating an ArrayList for a List target.
		ArrayList<ProductPSLC> items = PYTApp.gson.fromJson(array.toString(),
				new com.google.gson.reflect.TypeToken<List<ProductPSLC>>() {
				}.getType());
		return items;
	}
}
