/*
 * Sends the form to the auto-open record endpoint and maps the whole reply object, not a nested
 * field, onto one AutoOpenRecord.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.AutoOpenRecord;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoOpenRecordRequest extends FormRequest {
    public AutoOpenRecordRequest(HashMap<String, String> params, ResultCallback<AutoOpenRecord> listener) {
        super(ServerUrls.getServiceZdtb007Url(), params, listener);
    }

    /**
     * The JSONObject is written back to text because JsonHelper reads a string.
     */
    protected AutoOpenRecord parseAutoOpenRecord(JSONObject js) throws JSONException {
        AutoOpenRecord data = JsonHelper.INSTANCE.fromJson(js.toString(), AutoOpenRecord.class);
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        // parseResponse only delegates, so any change to how the reply is read belongs in
        // parseAutoOpenRecord.
        return parseAutoOpenRecord(response);
    }
}
