/*
 * Sends the form parameters to the URL from getFundServiceFdsjy303Url and reduces the response
 * object passed to parseResponse to its MSG string, which goes to the callback.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultMessageRequest extends FormRequest<String> {

    public ResultMessageRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getFundServiceFdsjy303Url(), params, callback);
    }

    @Override
    protected String parseResponse(JSONObject response) throws JSONException {
        return parseResultMessage(response);
    }

    protected String parseResultMessage(JSONObject json) throws JSONException {
        // A MSG field that is absent or JSON null yields a null result rather than an error.
        return optStringField(json, "MSG");
    }

}
