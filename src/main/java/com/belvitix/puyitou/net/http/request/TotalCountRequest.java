/*
 * Posts the form to the same endpoint getter as MyMessageRequest and reports only whether the
 * reply's total is positive.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalCountRequest extends FormRequest {
    public TotalCountRequest(HashMap<String, String> params, ResultCallback<Boolean> listener) {
        super(ServerUrls.getServiceApp0000005Url(), params, listener);
    }

    protected Boolean parseHasTotal(JSONObject js) throws JSONException {
        int total = optIntField(js, "total");
        // A total of 3 gives true, while 0 or any negative value gives false.
        return total > 0;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseHasTotal(response);
    }
}
