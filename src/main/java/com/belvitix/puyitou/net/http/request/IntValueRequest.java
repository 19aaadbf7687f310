package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IntValueRequest extends FormRequest<Integer> {

    public IntValueRequest(HashMap<String, String> params, ResultCallback<Integer> callback) {
        super(ServerUrls.getIntValueUrl(), params, callback);
    }

    @Override
    protected Integer parseResponse(JSONObject json) throws JSONException {
        return parseIntValue(json);
    }

    /**
     * A missing or JSON-null VALUE yields -1, which callers cannot tell from a real -1.
     */
    protected Integer parseIntValue(JSONObject json) throws JSONException{
        if(json.isNull("VALUE")){
            return -1;
        }
        String avlue = json.optString("AVLUE");
        // A comma in AVLUE also yields -1. If AVLUE is absent, optString gives "", which never
        // matches.
        if(avlue.contains(",")){
            return -1;
        }
        int value = optIntField(json, "VALUE");
        return value;
    }
}
