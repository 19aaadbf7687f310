/*
 * Posts the caller's form parameters to a fund-service URL and maps the reply object onto one
 * FundMyTillData. parseResponse only forwards to parseFundMyTillData, so a subclass can override
 * either step.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.FundMyTillData;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundMyTillDataRequest extends FormRequest<FundMyTillData> {

    public FundMyTillDataRequest(HashMap<String, String> paramsMap, ResultCallback<FundMyTillData> callback) {
        super(ServerUrls.getFundServiceFdsqg001Url(), paramsMap, callback);
    }

    @Override
    protected FundMyTillData parseResponse(JSONObject source) throws JSONException {
        return parseFundMyTillData(source);
    }

    protected FundMyTillData parseFundMyTillData(JSONObject source) throws JSONException {
        // getString throws JSONException when MSG is missing, and any MSG other than this exact
        // success text means DATA is never read.
        if("查询成功".equals(source.getString("MSG"))) {
            return PYTApp.gson.fromJson(source.getJSONObject("DATA").toString(), new TypeToken<FundMyTillData>() {
            }.getType());
        }
        // Null here means the reply parsed as JSON but carried another message; a missing MSG or a
        // non-object DATA throws instead.
        return null;
    }
}
