/*
 * Requests the URL from getFundServiceFdswd605Url and returns the MSG field of the reply as the
 * String result.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取提示消息
 */
public class MessageRequest extends FormRequest {

    public MessageRequest(HashMap<String,String>params, ResultCallback<String> callback){
        super(ServerUrls.getFundServiceFdswd605Url(),params,callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseMessage(jo);
    }

    protected String parseMessage(JSONObject jo) throws JSONException {
        // MSG is read through the inherited optStringField, and no other field of the reply is
        // used.
        return optStringField(jo,"MSG");
    }
}
