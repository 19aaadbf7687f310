/*
 * Fetches a whole FundTillTradeRecordWrapper, not just its item list, from its own fund-service
 * URL. The DATA object is deserialised only when MSG matches the success text.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.FundTillTradeRecordWrapper;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 基金交易记录
 */
public class FundTillTradeRecordRequest extends FormRequest<FundTillTradeRecordWrapper> {

    public FundTillTradeRecordRequest(HashMap<String, String> paramsMap, ResultCallback<FundTillTradeRecordWrapper> callback) {
        super(ServerUrls.getFundServiceFdsqg003Url(), paramsMap, callback);
    }

    @Override
    protected FundTillTradeRecordWrapper parseResponse(JSONObject source) throws JSONException {
        return parseFundTillTradeRecord(source);
    }

    protected FundTillTradeRecordWrapper parseFundTillTradeRecord(JSONObject source) throws JSONException {
        // A missing MSG throws JSONException, a different MSG gives null, and a non-object DATA
        // throws.
        if("查询成功".equals(source.getString("MSG"))) {
            return PYTApp.gson.fromJson(source.getJSONObject("DATA").toString(), new TypeToken<FundTillTradeRecordWrapper>() {
            }.getType());
        }

        return null;
    }
}
