/*
 * Posts params to ServerUrls.getAccountInfoUrl() and returns the reply's MSG field as the
 * callback's string.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsCodeRequest extends FormRequest<String>{

	@Override
	protected String parseResponse(JSONObject response) throws JSONException {
		return parseMessageReply(response);
	}

	public SmsCodeRequest(HashMap<String, String> params, ResultCallback<String> callback){
		super(ServerUrls.getAccountInfoUrl(), params, callback);
	}

	/**
	 * MSG is read from the top level with optStringField; no other key is used.
	 */
	protected String parseMessageReply(JSONObject response) throws JSONException{
		String message = optStringField(response, "MSG");
		
		return message;
	}
}
