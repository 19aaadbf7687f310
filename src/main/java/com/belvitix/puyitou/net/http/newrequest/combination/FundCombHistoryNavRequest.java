/*
 * Fetches the history of net values for one fund combination. The constructor turns paging off and
 * setGroupCode supplies the code. fillParams sends the code with the page fields, and
 * parseResponse reads the list from the reply's rows entry.
 */
package com.belvitix.puyitou.net.http.newrequest.combination;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.FundCombHistoryNetValueInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 组合净值
 */

public class FundCombHistoryNavRequest extends BaseRequest<FundCombHistoryNetValueInfo> {
    private String groupCode;

    public FundCombHistoryNavRequest() {
        // Paging is switched off, yet fillParams still sends the inherited pageNo and pageSize as
        // page and rows.
        setPaging(false);
    }

    /**
     * Must be called before parameters are filled, or GROUP_CODE is sent as null.
     */
    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/fund/group/fundnavhis")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<FundCombHistoryNetValueInfo> result, @Nullable String response, @Nullable JSONObject jsonObject) throws Exception {
        result.setList(JsonHelper.INSTANCE
                .fromJsonList(jsonObject.optString("rows"), FundCombHistoryNetValueInfo.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("GROUP_CODE", groupCode);

        params.put("page", pageNo);
        params.put("rows", pageSize);
    }
}
