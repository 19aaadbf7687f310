/*
 * Form-posts params to ServerUrls.getFundServiceFundTr001Url() and gives the callback the MSG
 * string taken from the reply.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SetDividendMethodRequest extends FormRequest<String> {

    public SetDividendMethodRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getFundServiceFundTr001Url(), params, callback);
    }

    @Override
    protected String parseResponse(JSONObject response) throws JSONException {
        return parseReplyMessage(response);
    }

    /**
     * Reads the top-level MSG key alone, through the inherited optStringField helper.
     */
    protected String parseReplyMessage(JSONObject json) throws JSONException {
        return optStringField(json, "MSG");
    }

}
