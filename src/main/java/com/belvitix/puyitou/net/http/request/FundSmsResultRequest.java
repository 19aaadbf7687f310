/*
 * Sends the form parameters to the URL from getFundServiceFdsjy103Url and maps the whole response
 * object into a FundSmsResult with the shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.FundSmsResult;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundSmsResultRequest extends FormRequest<FundSmsResult> {

    public FundSmsResultRequest(HashMap<String, String> params, ResultCallback<FundSmsResult> callback) {
        super(ServerUrls.getFundServiceFdsjy103Url(), params, callback);
    }

    @Override
    protected FundSmsResult parseResponse(JSONObject response) throws JSONException {
        return parseFundSmsResult(response);
    }

    protected FundSmsResult parseFundSmsResult(JSONObject json) throws JSONException {
        // No nested field is picked, so the FundSmsResult fields must match the top-level keys of
        // the response object.
        return PYTApp.gson.fromJson(json.toString(), FundSmsResult.class);
    }

}
