/*
 * Loads the financing news list. FormRequest sends params to the Pyfd01101 URL and then calls
 * parseResponse, which reads the "rows" member and turns it into a list of FinancingNewsInfo for
 * the list-typed callback.
 */
package com.belvitix.puyitou.net.http.newrequest.home;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.FinancingNewsInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.request.FormRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FinancingNewsRequest extends FormRequest {
    public FinancingNewsRequest(HashMap<String, String> params, ResultCallback<List<FinancingNewsInfo>> callback) {
        super(ServerUrls.getFundServicePyfd01101Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFinancingNews(jo);
    }

    protected List<FinancingNewsInfo> parseFinancingNews(JSONObject jo) throws JSONException {
        // The list sits under lowercase "rows", not "DATA", and optString keeps a missing key from
        // throwing.
        String rows = jo.optString("rows");
        return JsonHelper.INSTANCE.fromJsonList(rows, FinancingNewsInfo.class);
    }
}
