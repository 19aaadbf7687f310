/*
 * Asks the server for the purchase charge on a proposed amount for a fund combination. The three
 * setters supply code, channel and amount. fillParams sends them, and parseResponse keeps only the
 * PURCHASE_CHARGE value as the result's string data.
 */
package com.belvitix.puyitou.net.http.newrequest.combination;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 基金购买手续费
 */

public class GroupPurchaseChargeRequest extends BaseRequest<String> {
    /**
     * 产品:组合标识
     */
    private String groupCode;
    /**
     * 渠道
     */
    private String channelId;
    /**
     * 申请金额
     */
    private String applyMoney;

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * The amount is a string and is sent as given, with no parsing or checks here.
     */
    public void setApplyMoney(String applyMoney) {
        this.applyMoney = applyMoney;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/fund/zhuheTrade/groupPurchaseCharge")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<String> result, @Nullable String response, @Nullable JSONObject jsonObject) throws Exception {
        // optString returns the value as text whatever its JSON type, so a numeric charge arrives
        // as a string without throwing.
        result.setData(jsonObject.optString("PURCHASE_CHARGE"));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("GROUP_CODE", groupCode);
        params.put("CHANNEL_ID", channelId);
        params.put("APPLY_MONEY", applyMoney);
    }
}
