/*
 * Posts form parameters to the ServerUrls.getServiceXjwd0005Url() endpoint and turns the rows
 * value of the response into a list of PastPerformanceInfo through
 * JsonHelper.INSTANCE.fromJsonList.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.PastPerformanceInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PastPerformanceListRequest extends FormRequest<List<PastPerformanceInfo>> {

    @Override
    protected List<PastPerformanceInfo> parseResponse(JSONObject response) throws JSONException {
        return parsePastPerformanceList(response);
    }

    public PastPerformanceListRequest(HashMap<String, String> params, ResultCallback<List<PastPerformanceInfo>> callback) {
        super(ServerUrls.getServiceXjwd0005Url(), params, callback);
    }

    protected List<PastPerformanceInfo> parsePastPerformanceList(JSONObject response) throws JSONException {
        // optString gives the JSON text of rows when it holds an array. When the key is absent it
        // gives an empty string, so a missing rows does not throw here and fromJsonList receives
        // "".
        String json = response.optString("rows");
        List<PastPerformanceInfo> list = JsonHelper.INSTANCE.fromJsonList(json, PastPerformanceInfo.class);
        return list;
    }
}
