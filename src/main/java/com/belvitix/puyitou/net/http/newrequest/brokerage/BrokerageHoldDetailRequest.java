/*
 * Fetches the detail of one brokerage holding, keyed by a hold id set through the fluent setter.
 * The raw body is parsed into one BrokerageBuyDetailInfo object.
 */
package com.belvitix.puyitou.net.http.newrequest.brokerage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.BrokerageBuyDetailInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class BrokerageHoldDetailRequest extends BaseRequest<BrokerageBuyDetailInfo> {
    private String holdId;

    /**
     * Returns this so the call can be chained onto the constructor. If it is never called, HOLD_ID
     * is sent as null.
     */
    public BrokerageHoldDetailRequest setHoldId(String holdId) {
        this.holdId = holdId;
        return this;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/api/productDTL/qsProductInfo/list/holdDetail").buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<BrokerageBuyDetailInfo> result, @Nullable String rawBody, @Nullable JSONObject body) throws Exception {
        result.setData(JsonHelper.INSTANCE.fromJson(rawBody, BrokerageBuyDetailInfo.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("HOLD_ID", holdId);
    }
}
