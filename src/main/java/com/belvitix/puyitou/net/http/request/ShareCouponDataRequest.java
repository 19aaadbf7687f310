/*
 * Fetches coupon-sharing data from the 6180029 service and maps the entire object given to
 * parseResponse onto ShareCouponData with JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.ShareCouponData;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareCouponDataRequest extends FormRequest {
    public ShareCouponDataRequest(HashMap<String, String> params, ResultCallback<ShareCouponData> resultCallback) {
        super(ServerUrls.getService6180029Url(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    protected ShareCouponData parseData(JSONObject jsonObject) throws JSONException {
        // Unlike the DATA-based requests, the object is serialised whole, so ShareCouponData
        // fields must match its top-level keys.
        return JsonHelper.INSTANCE.fromJson(jsonObject.toString(),ShareCouponData.class);
    }
}
