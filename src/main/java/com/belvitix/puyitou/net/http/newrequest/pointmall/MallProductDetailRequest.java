/*
 * Loads the detail of one mall product identified by a goods activity id. The id is captured at
 * construction and sent by fillParams under GOODS_ACTIVITY_ID, and the raw response text is parsed
 * into a single MallProductDetail set on the ApiResult.
 */
package com.belvitix.puyitou.net.http.newrequest.pointmall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.MallProductDetail;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class MallProductDetailRequest extends BaseRequest<MallProductDetail> {

    /**
     * This is the only value that differs between instances; the endpoint suffix is fixed.
     */
    private String goodsActivityId;

    public MallProductDetailRequest(String goodsActivityId) {
        this.goodsActivityId = goodsActivityId;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/jfsc/pointGoods/goodsDetail")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<MallProductDetail> result, @Nullable String response, @Nullable JSONObject parsed) throws Exception {
        MallProductDetail data = JsonHelper.INSTANCE.fromJson(response, MallProductDetail.class);
        result.setData(data);
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // The id is put unconditionally, so a null id is sent as a null map value rather than
        // omitted.
        params.put("GOODS_ACTIVITY_ID", goodsActivityId);
    }
}
