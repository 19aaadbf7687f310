/*
 * Describes the server call that returns confirmation dates for a fund-combination trade. The
 * constructor fixes the combination code and trade type, getUrl names the endpoint, fillParams
 * sends both values, and parseResponse turns the whole reply text into one
 * FundCombConfirmDateInfo.
 */
package com.belvitix.puyitou.net.http.newrequest.combination;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.FundCombConfirmDateInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 基金认申赎确认日期
 */
public class CombinationConfirmDateRequest extends BaseRequest<FundCombConfirmDateInfo> {
    /**
     * 组合代码
     */
    private String groupCode;
    /**
     * 交易类型
     */
    private int transType;

    public CombinationConfirmDateRequest(String groupCode, int transType) {
        this.groupCode = groupCode;
        this.transType = transType;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/fund/zhuheTrade/groupConfirmDate")
                .buildUrl();
    }

    /**
     * Maps the raw response string, not the parsed JSONObject, onto a single object stored as the
     * result's data.
     */
    @Override
    public void parseResponse(@NonNull ApiResult<FundCombConfirmDateInfo> result, @Nullable String response, @Nullable JSONObject jsonObject) throws Exception {
        result.setData(JsonHelper.INSTANCE
                .fromJson(response, FundCombConfirmDateInfo.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // Keys are the upper-case names the server expects; transType goes in as an Integer, not a
        // string.
        params.put("GROUP_CODE", groupCode);
        params.put("TRANS_TYPE", transType);
    }
}
