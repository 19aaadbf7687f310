/*
 * Fetches the purchase confirmation dates for one fund combination. The code from the constructor
 * is the only parameter, and the reply is read as a list taken from its rows entry.
 */
package com.belvitix.puyitou.net.http.newrequest.combination;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.FundCombBuyDateInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 基金组合购买确认日期
 */
public class FundCombBuyDateRequest extends BaseRequest<FundCombBuyDateInfo> {
    /**
     * 组合代码
     */
    private String groupCode;

    public FundCombBuyDateRequest(String groupCode) {
        this.groupCode = groupCode;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/fund/group/fundbuyinfo")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<FundCombBuyDateInfo> result, @Nullable String response, @Nullable JSONObject jsonObject) throws Exception {
        // The result holds a list, not single data, even though the type parameter names one
        // FundCombBuyDateInfo; the list is decoded from the text under rows.
        result.setList(JsonHelper.INSTANCE
                .fromJsonList(jsonObject.optString("rows"), FundCombBuyDateInfo.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("GROUP_CODE", groupCode);
    }
}
