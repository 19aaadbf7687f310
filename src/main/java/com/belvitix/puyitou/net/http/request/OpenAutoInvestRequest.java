/*
 * Posts params to ServerUrls.getServiceZdtb003Url() and converts the complete reply into a
 * StatusModel with the shared PYTApp.gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAutoInvestRequest extends FormRequest {
    public OpenAutoInvestRequest(HashMap<String, String> params, ResultCallback<StatusModel> resultCallback) {
        super(ServerUrls.getServiceZdtb003Url(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    /**
     * The reply is written back to JSON text, since this fromJson call reads a string; under
     * Gson's default, keys with no matching StatusModel field are dropped.
     */
    protected StatusModel parseData(JSONObject jsonObject) throws JSONException {
        return PYTApp.gson.fromJson(jsonObject.toString(), StatusModel.class);
    }
}
