/*
 * Form-posts params to ServerUrls.getFundServiceFdsjy401Url() and gives the callback the reply's
 * MSG field as a string.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundApplyStatusRequest extends FormRequest<String> {

    public FundApplyStatusRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getFundServiceFdsjy401Url(), params, callback);
    }

    @Override
    protected String parseResponse(JSONObject response) throws JSONException {
        return parseNoticeMessage(response);
    }

    /**
     * MSG is read through optStringField from the top-level object; nothing else in the reply is
     * looked at.
     */
    protected String parseNoticeMessage(JSONObject json) throws JSONException {
        return optStringField(json, "MSG");
    }

}
