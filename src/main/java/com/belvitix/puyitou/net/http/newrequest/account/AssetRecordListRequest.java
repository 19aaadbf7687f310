/*
 * Requests one page of asset change records from rest/account/asset/list/assetRecord. The page
 * number comes from the constructor and the page size is fixed.
 */
package com.belvitix.puyitou.net.http.newrequest.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.puyitou.model.WealthModifyRecord;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class AssetRecordListRequest extends AccountBaseRequest<WealthModifyRecord> {
    private String pageNumber;
    /**
     * Sent as the rows parameter and never changed after construction, so each call asks for ten
     * rows per page.
     */
    private String pageSize2 = "10";

    public AssetRecordListRequest(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/account/asset/list/assetRecord").buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // Both values are sent as strings, so constructing with "3" yields page=3 and rows=10.
        params.put("page", pageNumber);
        params.put("rows", pageSize2);
    }

    @Override
    public void parseResponse(@NonNull ApiResult<WealthModifyRecord> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {
        // The response is parsed with fromJson into a single WealthModifyRecord rather than with
        // fromJsonList, so the page is read through that one model object.
        result.setData(JsonHelper.INSTANCE.fromJson(originData, WealthModifyRecord.class));
    }
}
