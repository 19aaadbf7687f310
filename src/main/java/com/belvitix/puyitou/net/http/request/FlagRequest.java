/*
 * Posts form parameters to the URL from ServerUrls.getServiceYhq0004Url and reduces the reply to a
 * single Boolean.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FlagRequest extends FormRequest {
    public FlagRequest(HashMap<String, String> parameters, ResultCallback<Boolean> listener) {
        super(ServerUrls.getServiceYhq0004Url(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    /**
     * True only when FLAG is exactly the string T; any other value, lowercase t included, gives
     * false.
     */
    protected Boolean parseData(JSONObject result) throws JSONException {
        return "T".equals(optStringField(result, "FLAG"));
    }
}
