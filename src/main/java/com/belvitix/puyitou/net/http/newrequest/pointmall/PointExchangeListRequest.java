/*
 * Loads the user's points exchange history page by page. The constructor starts the inherited page
 * number at 1, and fillParams adds no filters. parseResponse pulls the "ROWS" member from the
 * pre-parsed JSONObject and stores it as a list of PointExchangeListInfo.
 */
package com.belvitix.puyitou.net.http.newrequest.pointmall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.PointExchangeListInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PointExchangeListRequest extends BaseRequest<PointExchangeListInfo> {

    public PointExchangeListRequest() {
        setPageNo(1);
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/jfsc/userPointInfo/exchangeFlow")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<PointExchangeListInfo> result, @Nullable String response, @Nullable JSONObject parsed) throws Exception {
        // Unlike most sibling requests, this reads the parsed object rather than the raw string,
        // because the rows sit one level down under upper-case "ROWS".
        List<PointExchangeListInfo> data = JsonHelper.INSTANCE.fromJsonList(parsed.optString("ROWS"), PointExchangeListInfo.class);
        result.setList(data);
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
    }
}
