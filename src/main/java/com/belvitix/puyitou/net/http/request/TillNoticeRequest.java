/*
 * Posts the caller's form map to ServerUrls.getFundServiceQgjy001Url() and, through the
 * parseResponse override, binds the DATA object of the reply to a TillNoticeInfo via JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.TillNoticeInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TillNoticeRequest extends FormRequest<TillNoticeInfo> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseTillNotice(json);
    }

    public TillNoticeRequest(HashMap<String, String> map,
                                ResultCallback<TillNoticeInfo> callback) {
        super(ServerUrls.getFundServiceQgjy001Url(), map, callback);
    }

    protected TillNoticeInfo parseTillNotice(JSONObject json) throws JSONException {
        // getJSONObject throws JSONException when DATA is missing or not an object, unlike the
        // optString reads in the ticket requests; the object is turned back into text for
        // JsonHelper.
        String dataStr = json.getJSONObject("DATA").toString();
        TillNoticeInfo tillNoticeInfo = JsonHelper.INSTANCE.fromJson(dataStr, TillNoticeInfo.class);
        return tillNoticeInfo;
    }
}
