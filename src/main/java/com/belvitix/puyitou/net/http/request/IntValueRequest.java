/*
 * Requests a single integer from the URL given by ServerUrls.getService999919Url() and reads it
 * from the reply's VALUE member.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IntValueRequest extends FormRequest<Integer> {

    public IntValueRequest(HashMap<String, String> params, ResultCallback<Integer> callback) {
        super(ServerUrls.getService999919Url(), params, callback);
    }

    @Override
    protected Integer parseResponse(JSONObject json) throws JSONException {
        return parseIntValue(json);
    }

    protected Integer parseIntValue(JSONObject json) throws JSONException{
        // A missing or null VALUE also returns -1, so a real value of -1 cannot be told apart from
        // absence.
        if(json.isNull("VALUE")){
            return -1;
        }
        String avlue = json.optString("VALUE");
        // A comma in VALUE also yields -1.
        if(avlue.contains(",")){
            return -1;
        }
        // Example: VALUE "12" passes both checks and is read here as 12.
        int value = optIntField(json, "VALUE");
        return value;
    }
}
