/*
 * Submits an order for points-mall goods to the buyGoods endpoint. The constructor captures all
 * four inputs, getUrl appends the fixed suffix through RequestUrl.Builder, and fillParams copies
 * the inputs into the request map under upper-case keys.
 */
package com.belvitix.puyitou.net.http.newrequest.pointmall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class BuyGoodsRequest extends BaseRequest<String>{
    // 	交易密码
    private String transPassword;
    // 兑换商品数量
    private int goodsCount;
    // 商品编号
    private String goodsActivityId;
    // 手机号码(非必填)
    private String phoneNum;

    /**
     * Values are stored as given and are not checked here, so a null password or id reaches
     * fillParams and is put into the map as a null value.
     */
    public BuyGoodsRequest(String transPassword, int goodsCount, String goodsActivityId, String phoneNum) {
        this.transPassword = transPassword;
        this.goodsCount = goodsCount;
        this.goodsActivityId = goodsActivityId;
        this.phoneNum = phoneNum;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/jfsc/userPointInfo/buyGoods")
                .buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("TRANS_PASSWORD", transPassword);
        // goodsCount is autoboxed to an Integer because the map holds Object values.
        params.put("GOODS_COUNT", goodsCount);
        params.put("GOODS_ACTIVITY_ID", goodsActivityId);
        // TextUtils.isEmpty is true for both null and "", so the optional phone key is left out
        // entirely rather than sent blank.
        if (!TextUtils.isEmpty(phoneNum)) {
            params.put("PHONENUM", phoneNum);
        }
    }

    @Override
    public void parseResponse(@NonNull ApiResult<String> result, @Nullable String response, @Nullable JSONObject parsed) throws Exception {

    }
}
