/*
 * Submits an investment in a brokerage product. Callers chain the fluent setters, each of which
 * stores one value and returns this. The base request then sends all seven fields from fillParams
 * and parses the raw body into a BrokerageBuyInfo. No field is checked or required before sending.
 */
package com.belvitix.puyitou.net.http.newrequest.brokerage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.BrokerageBuyInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class BrokerageBuyRequest extends BaseRequest<BrokerageBuyInfo> {
    private String productPublishId;
    private String investAmount;
    private String transPwd;
    /**
     * Held as a primitive int, so an unset value is sent as 0 rather than left out.
     */
    private int isRolling;
    private String moneyAccount;
    private String channelId;
    private String bankCardNo;

    public BrokerageBuyRequest setProductPublishId(String productPublishId) {
        this.productPublishId = productPublishId;
        return this;
    }

    public BrokerageBuyRequest setInvestAmount(String investAmount) {
        this.investAmount = investAmount;
        return this;
    }

    public BrokerageBuyRequest setTransPwd(String transPwd) {
        this.transPwd = transPwd;
        return this;
    }

    public BrokerageBuyRequest setIsRolling(int isRolling) {
        this.isRolling = isRolling;
        return this;
    }

    public BrokerageBuyRequest setMoneyAccount(String moneyAccount) {
        this.moneyAccount = moneyAccount;
        return this;
    }

    public BrokerageBuyRequest setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public BrokerageBuyRequest setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
        return this;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/api/productDTL/productInvest/investProductOfDTL").buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<BrokerageBuyInfo> result, @Nullable String rawBody, @Nullable JSONObject body) throws Exception {
        result.setData(JsonHelper.INSTANCE.fromJson(rawBody, BrokerageBuyInfo.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // Every key is put unconditionally, so a setter that was never called sends null for its
        // String field. The order of the setter calls does not matter, only that they run before
        // the request is sent.
        params.put("PRODUCT_PUBLISH_ID", productPublishId);
        params.put("INVEST_AMOUNT", investAmount);
        params.put("TRANS_PWD", transPwd);
        params.put("IS_ROLLING", isRolling);
        params.put("MONEY_ACCOUNT", moneyAccount);
        params.put("CHANNEL_ID", channelId);
        params.put("BANK_CARD_NO", bankCardNo);
    }
}
