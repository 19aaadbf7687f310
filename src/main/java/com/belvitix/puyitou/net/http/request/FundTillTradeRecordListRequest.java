/*
 * Fetches a list of trade records, typed as the item class nested in FundTillTradeRecordWrapper,
 * from its fund-service URL. parseResponse forwards to parseFundTillTradeRecordList, which reads
 * the DATA array only after MSG passes the success check.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.FundTillTradeRecordWrapper;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 基金交易记录
 */
public class FundTillTradeRecordListRequest extends FormRequest<List<FundTillTradeRecordWrapper.FundTillTradeRecordItem>> {

    public FundTillTradeRecordListRequest(HashMap<String, String> paramsMap, ResultCallback<List<FundTillTradeRecordWrapper.FundTillTradeRecordItem>> callback) {
        super(ServerUrls.getFundServiceFdsqg005Url(), paramsMap, callback);
    }

    @Override
    protected List<FundTillTradeRecordWrapper.FundTillTradeRecordItem> parseResponse(JSONObject source) throws JSONException {
        return parseFundTillTradeRecordList(source);
    }

    protected List<FundTillTradeRecordWrapper.FundTillTradeRecordItem> parseFundTillTradeRecordList(JSONObject source) throws JSONException {
        // A missing MSG throws JSONException. Any other MSG text returns null rather than an empty
        // list, so callers must handle null.
        if("查询成功".equals(source.getString("MSG"))) {
            // DATA must be a JSON array here, and the anonymous TypeToken keeps the nested item
            // type for Gson.
            return PYTApp.gson.fromJson(source.getJSONArray("DATA").toString(), new TypeToken<List<FundTillTradeRecordWrapper.FundTillTradeRecordItem>>() {
            }.getType());
        }

        return null;
    }
}
