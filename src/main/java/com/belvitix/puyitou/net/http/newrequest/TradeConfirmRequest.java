/*
 * Queries the fund trade-confirmation endpoint and parses the raw body into one TradeConfirm
 * object. It takes no caller input; fillParams sends a fixed fund code and transaction type.
 */
package com.belvitix.puyitou.net.http.newrequest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.TradeConfirm;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class TradeConfirmRequest extends BaseRequest<TradeConfirm> {
    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/fund/commQuery/tradeConfirmQuery").buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<TradeConfirm> result, @Nullable String rawBody, @Nullable JSONObject body) throws Exception {
        result.setData(JsonHelper.INSTANCE.fromJson(rawBody, TradeConfirm.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // Both values are fixed string literals, so every instance sends the identical FUND_CODE
        // and TRANS_TYPE pair.
        params.put("FUND_CODE", "000009");
        params.put("TRANS_TYPE", "1");
    }
}
