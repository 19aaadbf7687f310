/*
 * Fetches profit detail for one fund combination and splits it into two lists, one read from
 * OWNPRODUCT and one from HSPRODUCT. Each item is tagged with a fixed drawing colour. Callers set
 * the combination code and type through setters before the request runs. fillParams sends them,
 * and parseResponse builds a fresh FundProfitInfo from the reply's JSON object.
 */
package com.belvitix.puyitou.net.http.newrequest.combination;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.puyitou.model.FundProfitDataInfo;
import com.belvitix.puyitou.model.FundProfitInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 基金盈利明细信息
 */

public class CombinationProfitRequest extends BaseRequest<FundProfitInfo> {
    /**
     * No constructor sets this; if setGroupCode is not called, GROUP_CODE is sent as null.
     */
    private String groupCode;
    /**
     * Sent as TYPE; it stays 0 until setType is called, and getType lets callers read back which
     * type was requested.
     */
    private int type;

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/fund/group/funddetailprofit")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<FundProfitInfo> result, @Nullable String response, @Nullable JSONObject jsonObject) throws Exception {
        FundProfitInfo fundProfitInfo = new FundProfitInfo();
        fundProfitInfo.setHsProduct(JsonHelper.INSTANCE
                .fromJsonList(jsonObject.optString("HSPRODUCT"), FundProfitDataInfo.class));
        fundProfitInfo.setProduct(JsonHelper.INSTANCE
                .fromJsonList(jsonObject.optString("OWNPRODUCT"), FundProfitDataInfo.class));

        // Each OWNPRODUCT entry gets one colour and each HSPRODUCT entry another, so the two
        // series stay distinct wherever the colour field is read.
        if (!ListUtil.isEmpty(fundProfitInfo.getProduct())) {
            for (FundProfitDataInfo profitDataInfo : fundProfitInfo.getProduct()) {
                // 橙色
                profitDataInfo.color = Color.parseColor("#FD9726");
            }
        }

        if (!ListUtil.isEmpty(fundProfitInfo.getHsProduct())) {
            for (FundProfitDataInfo profitDataInfo : fundProfitInfo.getHsProduct()) {
                // 蓝色
                profitDataInfo.color = Color.parseColor("#41A1EA");
            }
        }

        result.setData(fundProfitInfo);
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("GROUP_CODE", groupCode);
        params.put("TYPE", type);
    }
}
