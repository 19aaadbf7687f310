/*
 * Fetches the detail of one brokerage product, identified by a product id and a publish id. The
 * raw body is parsed into one BrokerDetailInfo object.
 */
package com.belvitix.puyitou.net.http.newrequest.brokerage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.BrokerDetailInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class BrokerageDetailRequest extends BaseRequest<BrokerDetailInfo> {
    private String productId;
    private String productPublishId;

    /**
     * With this no-argument constructor both ids stay null and are still put into the params,
     * since the class has no setters.
     */
    public BrokerageDetailRequest() {
    }

    public BrokerageDetailRequest(String productId, String productPublishId) {
        this.productId = productId;
        this.productPublishId = productPublishId;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/api/productDTL/qsProductInfo/list/productDetail").buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<BrokerDetailInfo> result, @Nullable String rawBody, @Nullable JSONObject body) throws Exception {
        result.setData(JsonHelper.INSTANCE.fromJson(rawBody, BrokerDetailInfo.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // Both ids are put unconditionally, exactly as given.
        params.put("PRODUCT_ID", productId);
        params.put("PRODUCT_PUBLISH_ID", productPublishId);
    }
}
