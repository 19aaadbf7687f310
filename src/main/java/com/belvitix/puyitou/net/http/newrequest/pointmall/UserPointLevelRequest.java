/*
 * Fetches the user's point level. getUrl builds the userLevelInfo URL through RequestUrl.Builder,
 * and fillParams adds no parameters. parseResponse turns the raw response text into a single
 * UserPointLevelInfo stored with setData.
 */
package com.belvitix.puyitou.net.http.newrequest.pointmall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.UserPointLevelInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class UserPointLevelRequest extends BaseRequest<UserPointLevelInfo> {
    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/jfsc/userPointInfo/userLevelInfo")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<UserPointLevelInfo> result, @Nullable String response, @Nullable JSONObject parsed) throws Exception {
        // Parsing uses the string form, so the pre-parsed JSONObject argument is not read here.
        UserPointLevelInfo data = JsonHelper.INSTANCE.fromJson(response, UserPointLevelInfo.class);
        result.setData(data);
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {

    }
}
