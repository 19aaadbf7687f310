/*
 * Posts the map to ServerUrls.getServiceZdtb015Url() and maps the full reply onto a StatusModel
 * with the shared PYTApp.gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitAutoInvestRequest extends FormRequest<StatusModel> {


    public SubmitAutoInvestRequest(HashMap<String, String> paramsMap, ResultCallback<StatusModel> callback) {
        super(ServerUrls.getServiceZdtb015Url(), paramsMap, callback);
    }

    @Override
    protected StatusModel parseResponse(JSONObject source) throws JSONException {
        return parseStatus(source);
    }

    /**
     * The reply is serialised back to text because this fromJson call takes a string; under Gson's
     * default, keys with no matching StatusModel field are ignored.
     */
    protected StatusModel parseStatus(JSONObject source) throws JSONException {
        return PYTApp.gson.fromJson(source.toString(), StatusModel.class);
    }
}
