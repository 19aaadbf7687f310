/*
 * Fetches the top-level account entries for a given module from
 * rest/account/asset/list/firstAccount. The module string is the only parameter, and the response
 * becomes a list of UserAssetDic items.
 */
package com.belvitix.puyitou.net.http.newrequest.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.puyitou.model.UserAssetDic;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class FirstAccountListRequest extends AccountBaseRequest<UserAssetDic> {
    private String module;

    public FirstAccountListRequest(String module) {
        this.module = module;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/account/asset/list/firstAccount").buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // SecondAccountListRequest sends this same module key plus a firstAccountId, so an id
        // taken from this list can be passed to that request.
        params.put("module", module);
    }

    @Override
    public void parseResponse(@NonNull ApiResult<UserAssetDic> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {
        result.setList(JsonHelper.INSTANCE.fromJsonList(originData, UserAssetDic.class));
    }
}
