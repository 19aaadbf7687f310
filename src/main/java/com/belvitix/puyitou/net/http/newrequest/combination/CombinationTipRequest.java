/*
 * Fetches prompt information for a fund combination held on a given bank card. Both values come
 * from the constructor, fillParams sends them, and parseResponse reads the full reply text into
 * one MyCombinationTip.
 */
package com.belvitix.puyitou.net.http.newrequest.combination;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.MyCombinationTip;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 基金提示信息
 */

public class CombinationTipRequest extends BaseRequest<MyCombinationTip> {
    /**
     * 组合代码
     */
    private String groupCode;
    /**
     * 银行卡号
     */
    private String holdBankcardNo;

    /**
     * The combination code comes first and the bank card number second; both are strings, so a
     * swap is not caught at compile time.
     */
    public CombinationTipRequest(String groupCode, String holdBankcardNo) {
        this.groupCode = groupCode;
        this.holdBankcardNo = holdBankcardNo;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/fund/group/fundpromptinfo")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<MyCombinationTip> result, @Nullable String response, @Nullable JSONObject jsonObject) throws Exception {
        // Only the raw response string is parsed here; the jsonObject argument is ignored.
        result.setData(JsonHelper.INSTANCE
                .fromJson(response, MyCombinationTip.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("GROUP_CODE", groupCode);
        params.put("HOLD_BANKCARD_NO", holdBankcardNo);
    }
}
