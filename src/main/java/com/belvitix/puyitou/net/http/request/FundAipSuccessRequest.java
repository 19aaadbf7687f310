/*
 * Sends the form parameters to the URL from getFundServiceFdsjy302Url and maps the DATA object of
 * the response into a FundAipSuccess with the shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.FundAipSuccess;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundAipSuccessRequest extends FormRequest<FundAipSuccess> {

    public FundAipSuccessRequest(HashMap<String, String> params, ResultCallback<FundAipSuccess> callback) {
        super(ServerUrls.getFundServiceFdsjy302Url(), params, callback);
    }

    @Override
    protected FundAipSuccess parseResponse(JSONObject response) throws JSONException {
        return parseFundAipSuccess(response);
    }

    protected FundAipSuccess parseFundAipSuccess(JSONObject json) throws JSONException {
        // A missing or non-object DATA makes getJSONObject throw JSONException.
        JSONObject data = json.getJSONObject("DATA");
        // The TypeToken resolves to the plain FundAipSuccess class, so this matches passing
        // FundAipSuccess.class.
        return PYTApp.gson.fromJson(data.toString(), new TypeToken<FundAipSuccess>() {}.getType());
    }

}
