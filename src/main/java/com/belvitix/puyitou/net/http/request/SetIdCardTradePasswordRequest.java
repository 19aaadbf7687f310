/*
 * Sends the given form parameters to the URL from ServerUrls.getQuestionnaireUrl() and reduces the
 * JSON reply to the single MSG string that the String callback receives.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SetIdCardTradePasswordRequest extends FormRequest<String> {

    public SetIdCardTradePasswordRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getQuestionnaireUrl(), params, callback);
    }

    @Override
    protected String parseResponse(JSONObject json) throws JSONException {
        // The work is split into parseMessage, which is protected, so a subclass can change the
        // parsing without overriding this method.
        return parseMessage(json);
    }

    /**
     * Returns only the top-level MSG field from the questionnaire-URL response.
     */
    protected String parseMessage(JSONObject json) throws JSONException{
        String msg = optStringField(json, "MSG");
        return msg;
    }

}
