/*
 * Sends the form parameters to the URL from getFundServiceFdsjy301Url and maps the DATA object of
 * the response into a FundAipSuccess with the shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.FundAipSuccess;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundAipStatusRequest extends FormRequest<FundAipSuccess> {

    public FundAipStatusRequest(HashMap<String, String> params, ResultCallback<FundAipSuccess> callback) {
        super(ServerUrls.getFundServiceFdsjy301Url(), params, callback);
    }

    @Override
    protected FundAipSuccess parseResponse(JSONObject response) throws JSONException {
        return parseFundAipStatus(response);
    }

    protected FundAipSuccess parseFundAipStatus(JSONObject json) throws JSONException {
        // A missing or non-object DATA makes getJSONObject throw JSONException instead of
        // producing an empty FundAipSuccess.
        JSONObject data = json.getJSONObject("DATA");
        return PYTApp.gson.fromJson(data.toString(), FundAipSuccess.class);
    }

}
