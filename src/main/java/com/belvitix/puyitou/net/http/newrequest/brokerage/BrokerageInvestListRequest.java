/*
 * Fetches one page of the brokerage invest list. The "rows" array inside the response object is
 * turned into BrokerageProduct items on the result list.
 */
package com.belvitix.puyitou.net.http.newrequest.brokerage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.BrokerageProduct;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class BrokerageInvestListRequest extends BaseRequest<BrokerageProduct> {
    private int page;
    private int rows;

    public BrokerageInvestListRequest(int page, int rows) {
        this.page = page;
        this.rows = rows;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/api/productDTL/qsProductInfo/list/investList").buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<BrokerageProduct> result, @Nullable String rawBody, @Nullable JSONObject body) throws Exception {
        // The body text comes from result.getRawBody() rather than the rawBody argument. It must
        // be a JSON object or the JSONObject constructor throws, and a missing "rows" key falls
        // back to optString's default.
        result.setList(JsonHelper.INSTANCE.fromJsonList(new JSONObject(result.getRawBody()).optString("rows"), BrokerageProduct.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // Page and row count go as decimal strings, so page 2 with 20 rows sends "2" and "20".
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));
    }
}
