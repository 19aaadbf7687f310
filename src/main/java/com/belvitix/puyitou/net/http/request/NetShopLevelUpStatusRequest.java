/*
 * Posts params to ServerUrls.getServiceXjwd0003Url() and maps the whole reply onto a StatusModel,
 * which the callback receives. parseResponse hands the reply to parseStatus, which converts it
 * through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetShopLevelUpStatusRequest extends FormRequest {
    public NetShopLevelUpStatusRequest(HashMap<String, String> params, ResultCallback<StatusModel> listener) {
        super(ServerUrls.getServiceXjwd0003Url(), params, listener);
    }

    /**
     * The JSONObject is written back to text because JsonHelper reads a string.
     */
    protected StatusModel parseStatus(JSONObject js) throws JSONException {
        // Parsed with JsonHelper.INSTANCE, whereas the other StatusModel requests here use
        // PYTApp.gson.
        StatusModel data = JsonHelper.INSTANCE.fromJson(js.toString(), StatusModel.class);
        return data;
    }

    /**
     * The whole reply object is passed on, not a single field.
     */
    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseStatus(response);
    }
}
