/*
 * Form-posts params to ServerUrls.getRiskTestUrl() and gives the callback the reply's MSG field as
 * a string.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityVerifySmsCodeRequest extends FormRequest<String>{

	@Override
	protected String parseResponse(JSONObject response) throws JSONException {
		return parseMessageText(response);
	}

	public IdentityVerifySmsCodeRequest(HashMap<String, String> params, ResultCallback<String> callback){
		super(ServerUrls.getRiskTestUrl(), params, callback);
	}

	/**
	 * Reads MSG from the top level of the reply with optStringField; no other key is used.
	 */
	protected String parseMessageText(JSONObject response) throws JSONException{
		String message = optStringField(response, "MSG");
		
		return message;
	}
}
