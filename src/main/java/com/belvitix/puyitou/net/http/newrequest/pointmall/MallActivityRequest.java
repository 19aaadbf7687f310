/*
 * Fetches the points-mall activity list. Although the request is typed on MallActivity, it stores
 * its result as a list: parseResponse converts the whole raw response into MallActivity items and
 * passes them to setList.
 */
package com.belvitix.puyitou.net.http.newrequest.pointmall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.MallActivity;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MallActivityRequest extends BaseRequest<MallActivity> {
    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/jfsc/shopMall/activityList")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<MallActivity> result, @Nullable String response, @Nullable JSONObject parsed) throws Exception {
        List<MallActivity> data = JsonHelper.INSTANCE.fromJsonList(response, MallActivity.class);
        // The parsed items go to setList, so this request does not fill the single data slot of
        // the ApiResult.
        result.setList(data);
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {

    }
}
