package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends whether the gesture lock is on (OPENSTATUS "1" or "0"). Only the MSG string is returned.
 */
public class OpenStatusRequest extends FormRequest<String> {

    public OpenStatusRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getService60000017Url(), params, callback);
    }

    @Override
    protected String parseResponse(JSONObject response) throws JSONException {
        return optStringField(response, "MSG");
    }
}
