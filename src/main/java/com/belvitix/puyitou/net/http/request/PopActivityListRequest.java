/*
 * Posts form parameters to the ServerUrls.getServiceCon0003AltUrl() endpoint and reads the
 * response's rows array as an ArrayList of PopActivity through PYTApp.gson. parseResponse simply
 * delegates to parsePopActivityList.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.PopActivity;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopActivityListRequest extends FormRequest<ArrayList<PopActivity>> {

    @Override
    protected ArrayList<PopActivity> parseResponse(JSONObject response) throws JSONException {
        return parsePopActivityList(response);
    }

    public PopActivityListRequest(HashMap<String, String> params, ResultCallback<ArrayList<PopActivity>> callback) {
        super(ServerUrls.getServiceCon0003AltUrl(), params, callback);
    }

    protected ArrayList<PopActivity> parsePopActivityList(JSONObject response) throws JSONException {
        // Throws JSONException when rows is missing or not an array, so the request fails rather
        // than returning an empty list.
        JSONArray array = response.getJSONArray("rows");
        // The token names List but the result goes into an ArrayList. This depends on Gson
        // building an ArrayList for a List target; any other implementation would throw
        // ClassCastException on this assignment.
        ArrayList<PopActivity> items = PYTApp.gson.fromJson(array.toString(),
                new com.google.gson.reflect.TypeToken<List<PopActivity>>() {
				}.getType());
		return items;
	}
}
