/*
 * Form-posts params to ServerUrls.getServiceCjhd020Url() and gives the callback the MSG string
 * taken from the reply.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmAwardRequest extends FormRequest<String>{

	@Override
	protected String parseResponse(JSONObject response) throws JSONException {
		return parseMessageNotice(response);
	}
	
	public ConfirmAwardRequest(HashMap<String, String> params, ResultCallback<String> callback){
		super(ServerUrls.getServiceCjhd020Url(), params, callback);
	}

	/**
	 * Only the top-level MSG key is read, through optStringField; the rest of the reply is not
	 * used.
	 */
	protected String parseMessageNotice(JSONObject response) throws JSONException{
		String message = optStringField(response, "MSG");
		
		return message;
	}
}
