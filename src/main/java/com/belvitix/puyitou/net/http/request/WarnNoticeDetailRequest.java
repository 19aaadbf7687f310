/*
 * Posts form parameters to the URL from ServerUrls.getService1500005Url and turns the whole JSON
 * reply into a NoticeDetailModel with the app-wide Gson instance; parseResponse calls
 * parseNoticeDetail, which logs the raw reply before mapping it.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NoticeDetailModel;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WarnNoticeDetailRequest extends FormRequest<NoticeDetailModel>{

	@Override
	protected NoticeDetailModel parseResponse(JSONObject response) throws JSONException {
		return parseNoticeDetail(response);
	}

	public WarnNoticeDetailRequest(HashMap<String, String> params, ResultCallback<NoticeDetailModel> callback){
		super(ServerUrls.getService1500005Url(), params, callback);
	}

	protected NoticeDetailModel parseNoticeDetail(JSONObject response) throws JSONException{
		LogHelper.log("HttpNoticeDetialRequest---->" + response.toString());
		// The full response is serialized back to text and mapped, so NoticeDetailModel's fields
		// are matched against the reply's top-level keys, not a nested object.
		NoticeDetailModel detailModel = PYTApp.gson.fromJson(response.toString(), NoticeDetailModel.class);
		return detailModel;
	}
}
