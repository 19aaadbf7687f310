/*
 * Requests data from the URL given by ServerUrls.getServiceHkrl002Url() and maps the whole reply
 * object onto an HKRLMonth.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.HKRLMonth;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HKRLMonthRequest extends FormRequest<HKRLMonth> {

    public HKRLMonthRequest(HashMap<String, String> params, ResultCallback<HKRLMonth> callback) {
        super(ServerUrls.getServiceHkrl002Url(), params, callback);
    }

    @Override
    protected HKRLMonth parseResponse(JSONObject json) throws JSONException {
        return parseHKRLMonth(json);
    }

    protected HKRLMonth parseHKRLMonth(JSONObject json) throws JSONException{
        // The JSONObject is serialized back to text so PYTApp.gson can bind the whole reply,
        // top-level keys included, onto HKRLMonth.
        HKRLMonth hkrlMonth = PYTApp.gson.fromJson(json.toString(), HKRLMonth.class);
        return hkrlMonth;
    }
}
