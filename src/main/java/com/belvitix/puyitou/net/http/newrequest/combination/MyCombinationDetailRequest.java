/*
 * Fetches the detail of one combination the user holds. The constructor takes five identifiers
 * that together pick the holding. fillParams sends each under its server key, and parseResponse
 * reads the whole reply text as one MyCombination.
 */
package com.belvitix.puyitou.net.http.newrequest.combination;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.MyCombination;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 我的投资组合详情
 */
public class MyCombinationDetailRequest extends BaseRequest<MyCombination> {
    /**
     * Set once in the constructor and never changed; there are no setters, so another holding
     * needs a new request.
     */
    private String holdGroupBatchCode;
    private String depositAcct;
    private String channelId;
    private String holdGroupCode;
    private String investBatchNo;

    /**
     * All five parameters are strings, in the order batch code, deposit account, channel, holding
     * code, then invest batch number. A mismatch compiles but sends values under the wrong keys.
     */
    public MyCombinationDetailRequest(String holdGroupBatchCode, String depositAcct, String channelId, String holdGroupCode, String investBatchNo) {
        this.holdGroupBatchCode = holdGroupBatchCode;
        this.depositAcct = depositAcct;
        this.channelId = channelId;
        this.holdGroupCode = holdGroupCode;
        this.investBatchNo = investBatchNo;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/fund/userHoldZhuhe/holdZhuheDetail")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<MyCombination> result, @Nullable String response, @Nullable JSONObject jsonObject) throws Exception {
        result.setData(JsonHelper.INSTANCE.fromJson(response, MyCombination.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("HOLD_GROUP_BATCH_CODE", holdGroupBatchCode);
        params.put("DEPOSIT_ACCT", depositAcct);
        params.put("CHANNEL_ID", channelId);
        params.put("HOLD_GROUP_CODE", holdGroupCode);
        params.put("INVEST_BATCH_NO", investBatchNo);
    }
}
