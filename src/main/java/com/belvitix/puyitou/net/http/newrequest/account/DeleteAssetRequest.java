/*
 * Asks the server to delete one asset by posting its id to rest/account/asset/assetDelete.
 */
package com.belvitix.puyitou.net.http.newrequest.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class DeleteAssetRequest extends AccountBaseRequest<String> {
    private String assetId;

    public DeleteAssetRequest(String assetId) {
        this.assetId = assetId;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/account/asset/assetDelete").buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // The id is sent as given, so a null id still adds the assetId key.
        params.put("assetId", assetId);
    }

    @Override
    public void parseResponse(@NonNull ApiResult<String> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {

    }
}
