/*
 * Sends params to ServerUrls.getFundServiceFdsjy304Url() as a form post and returns the MSG string
 * found in the reply.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundAipResumeRequest extends FormRequest<String> {

    public FundAipResumeRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getFundServiceFdsjy304Url(), params, callback);
    }

    @Override
    protected String parseResponse(JSONObject response) throws JSONException {
        return parseStatusMessage(response);
    }

    /**
     * The only key read is MSG at the top level; any other key in the reply is not used.
     */
    protected String parseStatusMessage(JSONObject json) throws JSONException {
        return optStringField(json, "MSG");
    }

}
