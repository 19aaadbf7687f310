/*
 * Requests the list of fund combinations in one unpaged call, optionally narrowed to recommended
 * ones. The constructor turns paging off and sets the page to 1. fillParams adds the filter and
 * the page fields, and parseResponse reads the list from the reply's rows entry.
 */
package com.belvitix.puyitou.net.http.newrequest.combination;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.Combinations;
import com.belvitix.puyitou.util.RequestUrl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

import org.json.JSONObject;

public class CombinationListRequest extends BaseRequest<Combinations> {
    /**
     * Source-retained constants for the constructor argument; only Recommendation changes the
     * parameters sent.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {
        int NotRecommendation = 0;
        int Recommendation = 1;
    }
    private int showType;

    public CombinationListRequest(int showType) {
        this.showType = showType;
        // Paging is off and the page is set to 1 here, so this request asks for the first page
        // with the inherited page size.
        setPaging(false);
        setPageNo(1);
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/fund/group/fundlist")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<Combinations> result, @Nullable String response, @Nullable JSONObject jsonObject) throws Exception {
        result.setList(JsonHelper.INSTANCE
                .fromJsonList(jsonObject.optString("rows"), Combinations.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // Example: showType 1 adds IS_SHOW "1"; showType 0, or any other value, leaves IS_SHOW
        // out.
        if (showType == ShowType.Recommendation) {
            params.put("IS_SHOW", String.valueOf(showType));
        }
        params.put("page", pageNo);
        params.put("rows", pageSize);
    }
}
