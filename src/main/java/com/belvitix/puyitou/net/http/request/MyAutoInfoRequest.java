/*
 * Sends the form parameters to the URL from getServiceZdtb002Url and maps the whole response
 * object into a MyAutoInfo with the shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.MyAutoInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAutoInfoRequest extends FormRequest<MyAutoInfo> {

    public MyAutoInfoRequest(HashMap<String, String> params, ResultCallback<MyAutoInfo> callback) {
        super(ServerUrls.getServiceZdtb002Url(), params, callback);
    }

    @Override
    protected MyAutoInfo parseResponse(JSONObject response) throws JSONException {
        return parseMyAutoInfo(response);
    }

    protected MyAutoInfo parseMyAutoInfo(JSONObject json) throws JSONException {
        // No nested field is picked, so the MyAutoInfo fields must match the top-level keys of the
        // response object.
        return PYTApp.gson.fromJson(json.toString(), MyAutoInfo.class);
    }

}
