/*
 * Sends the form parameters to the URL from getServiceCon0005Url and maps the whole response
 * object, not a nested field, into a FoundData through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.puyitou.model.FoundData;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FoundDataRequest extends FormRequest<FoundData> {

    public FoundDataRequest(HashMap<String, String> params, ResultCallback<FoundData> callback) {
        super(ServerUrls.getServiceCon0005Url(), params, callback);
    }

    @Override
    protected FoundData parseResponse(JSONObject response) throws JSONException {
        return parseFoundData(response);
    }

    protected FoundData parseFoundData(JSONObject json) throws JSONException {
        // The object is turned back into text because JsonHelper.fromJson is given a string here.
        return JsonHelper.INSTANCE.fromJson(json.toString(), FoundData.class);
    }

}
