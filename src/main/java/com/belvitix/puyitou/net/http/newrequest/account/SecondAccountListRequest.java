package com.belvitix.puyitou.net.http.newrequest.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.puyitou.model.UserAssetDic;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Returns the second-level account entries under one first-level account from
 * rest/account/asset/list/secondAccount.
 */
public class SecondAccountListRequest extends AccountBaseRequest<UserAssetDic> {
    private String module;
    private String firstAccountId;

    /**
     * Takes the same module value as FirstAccountListRequest plus the id of a first-level account
     * from that request's list.
     */
    public SecondAccountListRequest(String module, String firstAccountId) {
        this.module = module;
        this.firstAccountId = firstAccountId;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/account/asset/list/secondAccount").buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("module", module);
        // Both keys are always sent, so a null firstAccountId still appears in the map.
        params.put("firstAccountId", firstAccountId);
    }

    @Override
    public void parseResponse(@NonNull ApiResult<UserAssetDic> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {
        // Parsing mirrors FirstAccountListRequest, so both levels come back as lists of the same
        // UserAssetDic type.
        result.setList(JsonHelper.INSTANCE.fromJsonList(originData, UserAssetDic.class));
    }
}
