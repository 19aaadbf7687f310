/*
 * Sends a reminder confirmation to the remindConfirm endpoint. It adds no parameters and sets
 * nothing on the ApiResult in parseResponse, so the result from this request carries neither data
 * nor a list.
 */
package com.belvitix.puyitou.net.http.newrequest.pointmall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class RemindConfirmRequest extends BaseRequest<String>{

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/jfsc/userPointInfo/remindConfirm")
                .buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {

    }

    @Override
    public void parseResponse(@NonNull ApiResult<String> result, @Nullable String response, @Nullable JSONObject parsed) throws Exception {

    }
}
