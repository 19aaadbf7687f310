/*
 * Requests a list of FundUnMatchInfo from its fund-service URL and converts the DATA member of the
 * reply through JsonHelper rather than Gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.FundUnMatchInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FundUnMatchInfoListRequest extends FormRequest<List<FundUnMatchInfo>> {

    public FundUnMatchInfoListRequest(HashMap<String, String> paramsMap, ResultCallback<List<FundUnMatchInfo>> callback) {
        super(ServerUrls.getFundServiceFdswd401Url(), paramsMap, callback);
    }

    @Override
    protected List<FundUnMatchInfo> parseResponse(JSONObject source) throws JSONException {
        return parseFundUnMatchInfoList(source);
    }

    protected List<FundUnMatchInfo> parseFundUnMatchInfoList(JSONObject source) throws JSONException {
        // Unlike getJSONArray, optString does not throw when DATA is absent. An array value is
        // handed on as its JSON text, with FundUnMatchInfo given as the element class.
        return JsonHelper.INSTANCE.fromJsonList(source.optString("DATA"), FundUnMatchInfo.class);
    }
}
