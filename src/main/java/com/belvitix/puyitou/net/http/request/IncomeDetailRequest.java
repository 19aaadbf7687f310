/*
 * Requests income details from the URL given by ServerUrls.getServiceApp0000001Url() and maps the
 * whole reply onto an IncomeDetailResult.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.IncomeDetailResult;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeDetailRequest extends FormRequest<IncomeDetailResult> {

    public IncomeDetailRequest(HashMap<String, String> params, ResultCallback<IncomeDetailResult> callback) {
        super(ServerUrls.getServiceApp0000001Url(), params, callback);
    }

    @Override
    protected IncomeDetailResult parseResponse(JSONObject json) throws JSONException {
        return parseIncomeDetail(json);
    }

    protected IncomeDetailResult parseIncomeDetail(JSONObject json) throws JSONException {
        // The JSONObject is turned back into text so PYTApp.gson can bind its top-level keys onto
        // IncomeDetailResult.
        return PYTApp.gson.fromJson(json.toString(), IncomeDetailResult.class);
    }
}
