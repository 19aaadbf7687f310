/*
 * Fetches one financing news detail record. FormRequest posts the given params to the Pyfd01102
 * URL, and parseResponse converts the "DATA" member into a single FinancingNewsDetailInfo, the
 * type the callback expects.
 */
package com.belvitix.puyitou.net.http.newrequest.home;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.FinancingNewsDetailInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.request.FormRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FinancingNewsDetailRequest extends FormRequest {
    public FinancingNewsDetailRequest(HashMap<String, String> params, ResultCallback<FinancingNewsDetailInfo> callback) {
        super(ServerUrls.getFundServicePyfd01102Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFinancingNewsDetail(jo);
    }

    protected FinancingNewsDetailInfo parseFinancingNewsDetail(JSONObject jo) throws JSONException {
        // optString returns empty text instead of a JSONException when "DATA" is absent, so a
        // missing key does not throw at this step; the result then depends on JsonHelper.
        String data = jo.optString("DATA");
        return JsonHelper.INSTANCE.fromJson(data, FinancingNewsDetailInfo.class);
    }
}
