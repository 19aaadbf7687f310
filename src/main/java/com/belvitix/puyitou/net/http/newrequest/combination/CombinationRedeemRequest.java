/*
 * Submits a redemption of a held fund combination. The constructor takes all five values at once
 * and keeps them unchanged. fillParams sends each under its upper-case server key, and
 * parseResponse maps the whole reply text onto one CombRedeem.
 */
package com.belvitix.puyitou.net.http.newrequest.combination;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.CombRedeem;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 投资组合赎回
 */

public class CombinationRedeemRequest extends BaseRequest<CombRedeem> {
    /**
     * 持有组合代码
     */
    private String holdGroupCode;

    /**
     * 交易密码
     */
    private String tradePass;

    /**
     * 交易账户
     */
    private String transactionAccountId;

    /**
     * 网点编号
     */
    private String branchCode;

    /**
     * 存管账户
     */
    private String depositAcct;

    /**
     * Argument order matters because all five are strings: holding code, trade password, trading
     * account, branch code, then deposit account. Swapping two still compiles but sends the wrong
     * values.
     */
    public CombinationRedeemRequest(String holdGroupCode, String tradePass, String transactionAccountId, String branchCode, String depositAcct) {
        this.holdGroupCode = holdGroupCode;
        this.tradePass = tradePass;
        this.transactionAccountId = transactionAccountId;
        this.branchCode = branchCode;
        this.depositAcct = depositAcct;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/fund/zhuheTrade/zhuheRedeem")
                .buildUrl();
    }

    /**
     * jsonObject is not used; the full response text is mapped onto CombRedeem.
     */
    @Override
    public void parseResponse(@NonNull ApiResult<CombRedeem> result, @Nullable String response, @Nullable JSONObject jsonObject) throws Exception {
        result.setData(JsonHelper.INSTANCE
                .fromJson(response, CombRedeem.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // Every key is put even when its value is null, so the parameter map always holds these
        // five entries.
        params.put("HOLD_GROUP_CODE", holdGroupCode);
        params.put("TRADE_PASS", tradePass);
        params.put("TRANSACTION_ACCOUNT_ID", transactionAccountId);
        params.put("BRANCH_CODE", branchCode);
        params.put("DEPOSIT_ACCT", depositAcct);
    }
}
