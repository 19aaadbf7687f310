/*
 * Posts form parameters to the ServerUrls.getServiceXjwd0001Url() endpoint and builds one
 * NSStarHome from the response's DATA value through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.NSStarHome;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StarHomeRequest extends FormRequest<NSStarHome> {

    @Override
    protected NSStarHome parseResponse(JSONObject response) throws JSONException {
        return parseStarHome(response);
    }

    public StarHomeRequest(HashMap<String, String> params, ResultCallback<NSStarHome> callback) {
        super(ServerUrls.getServiceXjwd0001Url(), params, callback);
    }

    protected NSStarHome parseStarHome(JSONObject response) throws JSONException {
        // Unlike the optString reads in the sibling requests, getString throws JSONException when
        // DATA is absent, so a missing key fails the parse here.
        String json = response.getString("DATA");
        NSStarHome starHome =  JsonHelper.INSTANCE.fromJson(json, NSStarHome.class);
        return starHome;
    }

}
