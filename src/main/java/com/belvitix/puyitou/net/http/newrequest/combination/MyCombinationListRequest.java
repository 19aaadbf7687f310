/*
 * Fetches the list of combinations the user holds. It sends no parameters of its own, and
 * parseResponse decodes the whole reply text as a list of CombinationItem.
 */
package com.belvitix.puyitou.net.http.newrequest.combination;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.CombinationItem;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class MyCombinationListRequest extends BaseRequest<CombinationItem> {
    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/fund/userHoldZhuhe/holdZhuheList")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<CombinationItem> result, @Nullable String response, @Nullable JSONObject jsonObject) throws Exception {
        // Unlike the other list requests here, the list is read from the response text itself, not
        // from a rows entry.
        result.setList(JsonHelper.INSTANCE.fromJsonList(response, CombinationItem.class));
    }

    /**
     * Adds nothing, so this class sends no page or filter fields.
     */
    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
    }
}
