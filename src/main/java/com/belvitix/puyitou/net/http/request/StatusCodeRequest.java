/*
 * Calls the Sznhd002 service and yields the STATUS field of the reply as an Integer.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusCodeRequest extends FormRequest {
    public StatusCodeRequest(HashMap<String, String> params, ResultCallback<Integer> resultCallback) {
        super(ServerUrls.getServiceSznhd002Url(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    protected Integer parseData(JSONObject jsonObject) throws JSONException {
        // optInt returns 0 when STATUS is absent or not a number, so a missing field cannot be
        // told apart from a real 0; a numeric string such as "3" is coerced to 3.
        return jsonObject.optInt("STATUS");
    }
}
