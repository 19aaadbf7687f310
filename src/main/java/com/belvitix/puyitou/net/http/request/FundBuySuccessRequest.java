/*
 * Sends the form parameters to the URL from getFundServiceFdsjy002Url and maps the DATA object of
 * the response into a FundBuySuccess with the shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.FundBuySuccess;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundBuySuccessRequest extends FormRequest<FundBuySuccess> {

    public FundBuySuccessRequest(HashMap<String, String> params, ResultCallback<FundBuySuccess> callback) {
        super(ServerUrls.getFundServiceFdsjy002Url(), params, callback);
    }

    @Override
    protected FundBuySuccess parseResponse(JSONObject response) throws JSONException {
        return parseFundBuySuccess(response);
    }

    protected FundBuySuccess parseFundBuySuccess(JSONObject json) throws JSONException {
        // A missing or non-object DATA makes getJSONObject throw JSONException instead of
        // producing an empty FundBuySuccess.
        JSONObject data = json.getJSONObject("DATA");
        return PYTApp.gson.fromJson(data.toString(), FundBuySuccess.class);
    }

}
