/*
 * Requests notices from the URL given by ServerUrls.getCouponUrl() and converts the reply's rows
 * array into a list of HomeNotice.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.HomeNotice;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeNoticeListRequest extends FormRequest<ArrayList<HomeNotice>> {

    public HomeNoticeListRequest(HashMap<String, String> params, ResultCallback<ArrayList<HomeNotice>> callback) {
        super(ServerUrls.getCouponUrl(), params, callback);
    }

    @Override
    protected ArrayList<HomeNotice> parseResponse(JSONObject json) throws JSONException {
        return parseHomeNotices(json);
    }

    protected ArrayList<HomeNotice> parseHomeNotices(JSONObject json) throws JSONException{
        // getJSONArray throws when rows is missing or not an array, so no empty-list default
        // applies here. The TypeToken carries the element type, so Gson builds HomeNotice objects
        // rather than maps.
        ArrayList<HomeNotice> notices = PYTApp.gson.fromJson(json.getJSONArray("rows").toString(), new TypeToken<List<HomeNotice>>(){}.getType());
        return notices;
    }
}
