/*
 * Posts params to the URL from ServerUrls.getNoticeListUrl() and hands the callback only the MSG
 * field of the reply, as a string.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPhoneRegisteredRequest extends FormRequest<String>{

	@Override
	protected String parseResponse(JSONObject response) throws JSONException {
		return parseMessageString(response);
	}

	public CheckPhoneRegisteredRequest(HashMap<String, String> params, ResultCallback<String> callback){
		super(ServerUrls.getNoticeListUrl(), params, callback);
	}

	/**
	 * Reads MSG from the top-level reply object with the inherited optStringField helper.
	 */
	protected String parseMessageString(JSONObject response) throws JSONException{
		String msg = optStringField(response, "MSG");
		
		return msg;
	}
}
