/*
 * Sends the form parameters to the URL from getFundServiceFdsjy107Url and maps the DATA array of
 * the response into a list of FundProvinceCity with the shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.FundProvinceCity;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundProvinceCityListRequest extends FormRequest<List<FundProvinceCity>> {

    public FundProvinceCityListRequest(HashMap<String, String> params, ResultCallback<List<FundProvinceCity>> callback) {
        super(ServerUrls.getFundServiceFdsjy107Url(), params, callback);
    }

    @Override
    protected List<FundProvinceCity> parseResponse(JSONObject response) throws JSONException {
        return parseFundProvinceCities(response);
    }

    protected List<FundProvinceCity> parseFundProvinceCities(JSONObject json) throws JSONException {
        // getJSONArray throws JSONException when DATA is absent or not an array, so only an actual
        // array, possibly empty, produces a list.
        JSONArray data = json.getJSONArray("DATA");
        // The List type token is needed because a plain class literal cannot carry the
        // FundProvinceCity element type.
        return PYTApp.gson.fromJson(data.toString(), new TypeToken<List<FundProvinceCity>>() {}.getType());
    }
}
