/*
 * Posts params to ServerUrls.getFundServiceFdsjy110Url() and hands the callback the MSG string of
 * the reply, read by parseMessageText.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取提示文本
 */
public class FundModifyCardInfoRequest extends FormRequest {

    public FundModifyCardInfoRequest(HashMap<String,String>params,ResultCallback<String> callback){
        super(ServerUrls.getFundServiceFdsjy110Url(),params,callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseMessageText(jo);
    }

    /**
     * The text comes from the top-level MSG key alone, read through optStringField.
     */
    protected String parseMessageText(JSONObject jo) throws JSONException {
        return optStringField(jo,"MSG");
    }
}
