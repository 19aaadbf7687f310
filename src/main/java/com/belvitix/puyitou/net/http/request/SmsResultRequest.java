/*
 * Reads the reply of the Bfzf0002 service into a BFSmsResult that holds the MSG text and the
 * BUSINESS_NO value. Both are read with the inherited optStringField helper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.BFSmsResult;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsResultRequest extends FormRequest {
    public SmsResultRequest(HashMap<String, String> params, ResultCallback<BFSmsResult> resultCallback) {
        super(ServerUrls.getServiceBfzf0002Url(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    protected  BFSmsResult parseData(JSONObject jsonObject) throws JSONException {
        String message = optStringField(jsonObject, "MSG");
        String businessNo = optStringField(jsonObject, "BUSINESS_NO");
        // The constructor takes the message first and the business number second; parseData reads
        // no other fields.
        return new BFSmsResult(message, businessNo);
    }
}
