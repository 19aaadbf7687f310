/*
 * Requests the URL from getFundServiceFdsjy111Url and reduces the reply to a Boolean taken from
 * its STATUS field.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取状态，STATUS 为 1 时为 true
 */
public class StatusFlagRequest extends FormRequest {

    public StatusFlagRequest(HashMap<String,String>params, ResultCallback<Boolean> callback){
        super(ServerUrls.getFundServiceFdsjy111Url(),params,callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseStatusFlag(jo);
    }

    protected Boolean parseStatusFlag(JSONObject jo) throws JSONException {
        // STATUS is read through the inherited optIntField, and only exactly 1 gives true; for
        // example, STATUS 0 or 2 both give false.
        return optIntField(jo,"STATUS") == 1;
    }
}
