/*
 * Fetches one page of the brokerage product list, with the page and row count fixed at
 * construction in final fields. The "rows" array of the response object is turned into
 * BrokerageProduct items on the result list.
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

public class BrokerageProductListRequest extends BaseRequest<BrokerageProduct> {
    private final int page;
    private final int rows;

    public BrokerageProductListRequest(int page, int rows) {
        this.page = page;
        this.rows = rows;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/api/productDTL/qsProductInfo/list/productList").buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<BrokerageProduct> result, @Nullable String rawBody, @Nullable JSONObject body) throws Exception {
        // Uses the same parse as the invest list. The text from result.getRawBody() must be a JSON
        // object, and its "rows" value is read with optString and then parsed as a list.
        result.setList(JsonHelper.INSTANCE.fromJsonList(new JSONObject(result.getRawBody()).optString("rows"), BrokerageProduct.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // Sent as strings, so page 1 with 10 rows sends "1" and "10".
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));
    }
}
