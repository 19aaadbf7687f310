/*
 * Requests data from the URL given by ServerUrls.getServiceHkrl001Url() and maps the whole reply
 * object onto an HKRLList.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.HKRLList;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HKRLListRequest extends FormRequest<HKRLList> {

    public HKRLListRequest(HashMap<String, String> params, ResultCallback<HKRLList> callback) {
        super(ServerUrls.getServiceHkrl001Url(), params, callback);
    }

    @Override
    protected HKRLList parseResponse(JSONObject json) throws JSONException {
        return parseHKRLList(json);
    }

    protected HKRLList parseHKRLList(JSONObject json) throws JSONException{
        // The JSONObject is serialized back to text so PYTApp.gson can bind the whole reply,
        // top-level keys included, onto HKRLList.
        HKRLList hkrlList = PYTApp.gson.fromJson(json.toString(), HKRLList.class);
        return hkrlList;
    }
}
