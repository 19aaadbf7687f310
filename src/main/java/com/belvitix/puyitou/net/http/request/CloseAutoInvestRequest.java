/*
 * Posts the map to ServerUrls.getServiceZdtb004Url() and maps the whole reply onto a StatusModel
 * with the app's shared PYTApp.gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseAutoInvestRequest extends FormRequest<StatusModel> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseStatus(json);
    }

    public CloseAutoInvestRequest(HashMap<String, String> map,
                          ResultCallback<StatusModel> callback) {
        super(ServerUrls.getServiceZdtb004Url(), map, callback);
    }

    /**
     * The JSONObject is turned back into text because this fromJson call takes a string; by Gson's
     * default, top-level keys with no matching StatusModel field are skipped.
     */
    protected StatusModel parseStatus(JSONObject json) throws JSONException {
        return PYTApp.gson.fromJson(json.toString(), StatusModel.class);
    }
}
