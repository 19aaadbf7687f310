/*
 * Posts the caller's params to ServerUrls.getFundServiceFdsjy112Url() and yields the reply's
 * message as the request's String result.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundAddCardRequest extends FormRequest<String> {

    public FundAddCardRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getFundServiceFdsjy112Url(), params, callback);
    }

    /**
     * Declared to return String rather than Object, matching FormRequest<String>; the extraction
     * itself is left to the overridable parseMessage.
     */
    @Override
    protected String parseResponse(JSONObject json) throws JSONException {
        return parseMessage(json);
    }

    /**
     * Returns only the top-level MSG field. Any DATA or rows in the response is ignored.
     */
    protected String parseMessage(JSONObject json) throws JSONException{
        String msg = optStringField(json, "MSG");
        return msg;
    }

}
