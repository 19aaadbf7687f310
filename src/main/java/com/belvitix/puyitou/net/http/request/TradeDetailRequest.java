/*
 * Posts form parameters to the URL from ServerUrls.getServiceGgzr0003Url and maps only the DATA
 * part of the reply to a TradeDetailInfo.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.TradeDetailInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeDetailRequest extends FormRequest {
    public TradeDetailRequest(HashMap<String, String> parameters, ResultCallback<TradeDetailInfo> listener) {
        super(ServerUrls.getServiceGgzr0003Url(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    protected TradeDetailInfo parseData(JSONObject result) throws JSONException {
        // DATA is read with optString, so an embedded object arrives as its JSON text and an
        // absent key as an empty string before JsonHelper binds it.
        return JsonHelper.INSTANCE.fromJson(result.optString("DATA"), TradeDetailInfo.class);
    }
}
