/*
 * Asks the Sznhd001 service for prize red-dot state. parseResponse hands the object to parseData,
 * which reads the DATA field as text and maps it onto a PrizeRedDot through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.PrizeRedDot;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PrizeRedDotRequest extends FormRequest {
    public PrizeRedDotRequest(HashMap<String, String> params, ResultCallback<PrizeRedDot> resultCallback) {
        super(ServerUrls.getServiceSznhd001Url(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    protected PrizeRedDot parseData(JSONObject jsonObject) throws JSONException {
        // optString returns an empty string when DATA is absent, and the object's JSON text when
        // DATA is a nested object.
        return JsonHelper.INSTANCE.fromJson(jsonObject.optString("DATA"),PrizeRedDot.class);
    }
}
