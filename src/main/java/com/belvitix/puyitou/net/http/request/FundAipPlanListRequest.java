/*
 * Sends the form parameters to the URL from getFundServiceFdsjy300Url and maps the DATA array of
 * the response into a list of FundAipPlan with the shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.FundAipPlan;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundAipPlanListRequest extends FormRequest<ArrayList<FundAipPlan>> {

    public FundAipPlanListRequest(HashMap<String, String> params, ResultCallback<ArrayList<FundAipPlan>> callback) {
        super(ServerUrls.getFundServiceFdsjy300Url(), params, callback);
    }

    @Override
    protected ArrayList<FundAipPlan> parseResponse(JSONObject response) throws JSONException {
        return parseFundAipPlans(response);
    }

    protected ArrayList<FundAipPlan> parseFundAipPlans(JSONObject json) throws JSONException {
        // getJSONArray throws JSONException when DATA is absent or not an array, so only an actual
        // array, possibly empty, produces a list.
        JSONArray data = json.getJSONArray("DATA");
        // Gson builds an ArrayList for a List type token, which fits the declared ArrayList return
        // type.
        return PYTApp.gson.fromJson(data.toString(), new TypeToken<List<FundAipPlan>>() {}.getType());
    }

}
