/*
 * Posts params to ServerUrls.getServiceShop0003Url() and maps the whole reply onto a StatusModel
 * with the shared PYTApp.gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveWechatSettingRequest extends FormRequest<StatusModel> {

	@Override
	protected StatusModel parseResponse(JSONObject response) throws JSONException {
		return parseStatus(response);
	}

	public SaveWechatSettingRequest(HashMap<String, String> params, ResultCallback<StatusModel> callback) {
		super(ServerUrls.getServiceShop0003Url(), params, callback);
	}

	/**
	 * The JSONObject is turned back into text for this fromJson call; by Gson's default, top-level
	 * keys with no StatusModel field are skipped.
	 */
	protected StatusModel parseStatus(JSONObject response) throws JSONException {
		StatusModel statusInfo = PYTApp.gson.fromJson(response.toString(),
				StatusModel.class);
		return statusInfo;
	}
}
