/*
 * Fetches school selection entries from ServiceIndex0012. FormRequest handles transport and passes
 * the reply object to parseResponse, which maps the "DATA" member to a List of SchoolSelection for
 * the list-typed callback.
 */
package com.belvitix.puyitou.net.http.newrequest.home;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.SchoolSelection;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.request.FormRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolSelectionRequest extends FormRequest {
    public SchoolSelectionRequest(HashMap<String, String> param, ResultCallback<List<SchoolSelection>> callback) {
        super(ServerUrls.getServiceIndex0012Url(), param, callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseSchoolSelections(jo);
    }

    protected List<SchoolSelection> parseSchoolSelections(JSONObject jo) throws JSONException{
        // "DATA" is read as a list here, so fromJsonList is used instead of the fromJson call used
        // by the single-object requests.
        String data = jo.optString("DATA");
        return JsonHelper.INSTANCE.fromJsonList(data, SchoolSelection.class);
    }
}
