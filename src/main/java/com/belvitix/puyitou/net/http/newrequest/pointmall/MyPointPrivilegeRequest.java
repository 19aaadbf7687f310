/*
 * Lists the user's point privileges from the userPrivilegeList endpoint. fillParams adds nothing,
 * and parseResponse converts the raw response text into MyPointPrivilegeInfo items and stores them
 * with setList.
 */
package com.belvitix.puyitou.net.http.newrequest.pointmall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.MyPointPrivilegeInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyPointPrivilegeRequest extends BaseRequest<MyPointPrivilegeInfo> {
    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/jfsc/userPointInfo/userPrivilegeList")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<MyPointPrivilegeInfo> result, @Nullable String response, @Nullable JSONObject parsed) throws Exception {
        // The whole response string is read as the list, not a member of the parsed object, so the
        // reply's top level must be the array.
        List<MyPointPrivilegeInfo> data = JsonHelper.INSTANCE.fromJsonList(response, MyPointPrivilegeInfo.class);
        result.setList(data);
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {

    }
}
