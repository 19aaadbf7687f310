/*
 * Queries resource state from the Role0001 service. parseResponse delegates to parseData, which
 * hands the text of the DATA field to JsonHelper for mapping onto ResourceState.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.ResourceState;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceStateRequest extends FormRequest {
    public ResourceStateRequest(HashMap<String, String> params, ResultCallback<ResourceState> resultCallback) {
        super(ServerUrls.getServiceRole0001Url(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    protected ResourceState parseData(JSONObject jsonObject) throws JSONException {
        // optString does not throw for a missing DATA, so that case is left for
        // JsonHelper.fromJson to handle.
        return JsonHelper.INSTANCE.fromJson(jsonObject.optString("DATA"),ResourceState.class);
    }
}
