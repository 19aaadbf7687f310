/*
 * Sends the params to ServerUrls.getService1500003Url() and turns the full reply into a
 * NoticeModel through PYTApp.gson, logging the raw reply first.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NoticeModel;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNoticePageRequest extends FormRequest<NoticeModel>{

	@Override
	protected NoticeModel parseResponse(JSONObject response) throws JSONException {
		return parseNotice(response);
	}

	public MyNoticePageRequest(HashMap<String, String> params, ResultCallback<NoticeModel> callback){
		super(ServerUrls.getService1500003Url(), params, callback);
	}

	/**
	 * Logs the raw response, then maps the entire top-level object. NoticeModel fields must
	 * therefore be named after the top-level keys.
	 */
	protected NoticeModel parseNotice(JSONObject response) throws JSONException{
		LogHelper.log("HttpNoticeRequest====>"+response.toString());

		// The JSONObject goes back to text for Gson. Keys with no matching NoticeModel field are
		// skipped, and fields with no key keep their defaults.
		NoticeModel noticeModel = PYTApp.gson.fromJson(response.toString(), NoticeModel.class);
		return noticeModel;
	}
}
