/*
 * Sends the form parameters to ServerUrls.getServiceZdtb001Url() and maps the complete JSON reply
 * onto a StatusModel with the app-wide Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusRequest extends FormRequest {

    public StatusRequest(HashMap<String, String> params,
                               ResultCallback<StatusModel> callback) {
        super(ServerUrls.getServiceZdtb001Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseStatus(serverData);
    }
    protected StatusModel parseStatus(JSONObject serverData) throws JSONException{
        // The JSONObject is serialized back to text for Gson, so StatusModel fields must match the
        // reply's top-level keys.
        return PYTApp.gson.fromJson(serverData.toString(), StatusModel.class);
    }

}
