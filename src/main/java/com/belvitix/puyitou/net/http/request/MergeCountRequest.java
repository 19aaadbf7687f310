/*
 * Posts the form parameters to ServerUrls.getGiftUrl() and reports the integer under the reply key
 * MEGRE to an Integer callback. parseResponse hands off to parseMergeCount.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MergeCountRequest extends FormRequest {

    public MergeCountRequest(HashMap<String, String> params,
                                ResultCallback<Integer> callback) {
        super(ServerUrls.getGiftUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseMergeCount(serverData);
    }
    protected Integer parseMergeCount(JSONObject serverData) throws JSONException{
        // The int read by optIntField is autoboxed to the Integer the callback expects.
        return optIntField(serverData, "MEGRE");
    }

}
