/*
 * Fetches the detail of one points exchange, keyed by an apply flow number given to the
 * constructor. fillParams sends that number as APPLY_FLOW_NO, and parseResponse converts the raw
 * response text into a single PointExchangeDetailInfo stored with setData.
 */
package com.belvitix.puyitou.net.http.newrequest.pointmall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.PointExchangeDetailInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class PointExchangeDetailRequest extends BaseRequest<PointExchangeDetailInfo> {

    /**
     * Selects which exchange record to load. It is sent unconditionally, even when null.
     */
    private String applyFlowNo;

    public PointExchangeDetailRequest(String applyFlowNo) {
        this.applyFlowNo = applyFlowNo;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/jfsc/userPointInfo/exchangeDetail")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<PointExchangeDetailInfo> result, @Nullable String response, @Nullable JSONObject parsed) throws Exception {
        PointExchangeDetailInfo data = JsonHelper.INSTANCE.fromJson(response, PointExchangeDetailInfo.class);
        result.setData(data);
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("APPLY_FLOW_NO", applyFlowNo);
    }
}
