/*
 * Asks the Yhq0003 service for unread card counts and maps the reply's DATA object onto a
 * CardUnreadNumber using the app's shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.CardUnreadNumber;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CardUnreadNumberRequest extends FormRequest<CardUnreadNumber> {

    public CardUnreadNumberRequest(HashMap<String, String> params, ResultCallback<CardUnreadNumber> callback) {
        super(ServerUrls.getServiceYhq0003Url(), params, callback);
    }

    @Override
    protected CardUnreadNumber parseResponse(JSONObject response) throws JSONException {
        return parseData(response);
    }

    protected CardUnreadNumber parseData(JSONObject response) throws JSONException{
        // getJSONObject throws JSONException if DATA is missing or is not an object. The object is
        // turned back into text so that Gson can bind it by field name.
        CardUnreadNumber result = PYTApp.gson.fromJson(response.getJSONObject("DATA").toString(), new com.google.gson.reflect.TypeToken<CardUnreadNumber>(){}.getType());
        return result;
    }
}
