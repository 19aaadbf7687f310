/*
 * Fetches the current user's asset summary from rest/account/asset/list/assetByUserId and sends no
 * request parameters.
 */
package com.belvitix.puyitou.net.http.newrequest.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.puyitou.model.UserAsset;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class AssetByUserIdRequest extends AccountBaseRequest<UserAsset> {

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/account/asset/list/assetByUserId").buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
    }

    @Override
    public void parseResponse(@NonNull ApiResult<UserAsset> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {
        // The raw response text, not transData, is turned into one UserAsset object by JsonHelper
        // and stored as the result's single data value.
        result.setData(JsonHelper.INSTANCE.fromJson(originData, UserAsset.class));
    }
}
