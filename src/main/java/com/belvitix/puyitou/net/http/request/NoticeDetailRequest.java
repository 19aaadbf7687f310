/*
 * Fetches a notice detail from its fund-service URL and maps the entire reply object, not a DATA
 * member, onto NoticeDetailModel.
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

public class NoticeDetailRequest extends FormRequest<NoticeDetailModel> {

    public NoticeDetailRequest(HashMap<String, String> paramsMap, ResultCallback<NoticeDetailModel> callback) {
        super(ServerUrls.getFundService1500005Url(), paramsMap, callback);
    }

    @Override
    protected NoticeDetailModel parseResponse(JSONObject source) throws JSONException {
        return parseNoticeDetail(source);
    }

    protected NoticeDetailModel parseNoticeDetail(JSONObject source) throws JSONException {
        // Logs the full object before mapping, which keeps the raw reply visible when the mapped
        // model looks wrong.
        LogHelper.log("HttpFundSystemNoticeDetailRequest---->" + source.toString());
        // The whole object is re-serialised for Gson, so the fields of NoticeDetailModel line up
        // with the top-level keys of the reply.
        return PYTApp.gson.fromJson(source.toString(), NoticeDetailModel.class);
    }
}
