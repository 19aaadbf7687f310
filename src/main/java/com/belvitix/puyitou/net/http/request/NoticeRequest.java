/*
 * Fetches a notice model from its fund-service URL and maps the whole reply object onto
 * NoticeModel with the shared Gson instance.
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

public class NoticeRequest extends FormRequest<NoticeModel> {

    public NoticeRequest(HashMap<String, String> paramsMap, ResultCallback<NoticeModel> callback) {
        super(ServerUrls.getFundService1500003Url(), paramsMap, callback);
    }

    @Override
    protected NoticeModel parseResponse(JSONObject source) throws JSONException {
        return parseNotice(source);
    }

    protected NoticeModel parseNotice(JSONObject source) throws JSONException {
        LogHelper.log("HttpNoticeRequest====>" + source.toString());
        // The full source is used rather than a DATA member, so the fields of NoticeModel
        // correspond to the reply's top-level keys.
        return PYTApp.gson.fromJson(source.toString(), NoticeModel.class);
    }
}
