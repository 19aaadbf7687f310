/*
 * Requests the URL from getFundServiceFdsjy102Url and returns only the MSG field of the reply as a
 * String. It parses the same way as MessageRequest but against a different endpoint.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提示所需文本
 */
public class MessageStringRequest extends FormRequest {

    public MessageStringRequest(HashMap<String,String>params, ResultCallback<String> callback){
        super(ServerUrls.getFundServiceFdsjy102Url(),params,callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseMessageString(jo);
    }

    protected String parseMessageString(JSONObject jo) throws JSONException {
        // MSG is read through the inherited optStringField, and no other field of the reply is
        // used.
        return optStringField(jo,"MSG");
    }
}
