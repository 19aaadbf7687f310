/*
 * Fetches the detail of one fund combination. The code given to the constructor is the only
 * parameter, and the full reply string is read as one FundCombInfo.
 */
package com.belvitix.puyitou.net.http.newrequest.combination;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.FundCombInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 基金组合详情
 */
public class CombinationDetailRequest extends BaseRequest<FundCombInfo> {
    /**
     * Set once in the constructor and sent as GROUP_CODE; there is no setter, so another
     * combination needs a new request.
     */
    private String groupCode;

    public CombinationDetailRequest(String groupCode) {
        this.groupCode = groupCode;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/fund/group/funddetailbase")
                .buildUrl();
    }

    /**
     * Uses the response text rather than jsonObject, so the whole body is mapped onto
     * FundCombInfo.
     */
    @Override
    public void parseResponse(@NonNull ApiResult<FundCombInfo> result, @Nullable String response, @Nullable JSONObject jsonObject) throws Exception {
        result.setData(JsonHelper.INSTANCE.fromJson(response, FundCombInfo.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("GROUP_CODE", groupCode);
    }
}
