/*
 * Requests the URL from getFundServiceFdsxq005Url and maps the DATA object of the reply into a
 * FundNoticeDetail, logging the raw reply first.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundNoticeDetail;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundNoticeDetailRequest extends FormRequest {
	public FundNoticeDetailRequest(HashMap<String, String> params, ResultCallback<FundNoticeDetail> callback) {
		super(ServerUrls.getFundServiceFdsxq005Url(), params, callback);
	}

	@Override
	protected Object parseResponse(JSONObject jo) throws JSONException {
		return parseFundNoticeDetail(jo);
	}

	protected FundNoticeDetail parseFundNoticeDetail(JSONObject jo) throws JSONException {
		// The whole response goes to LogHelper before parsing, so it is logged even when the next
		// line throws because DATA is missing or not an object.
		LogHelper.log("HttpFundNoticeDetailRequest---->" + jo.toString());
		return PYTApp.gson.fromJson(jo.getJSONObject("DATA").toString(), FundNoticeDetail.class);
	}
}
