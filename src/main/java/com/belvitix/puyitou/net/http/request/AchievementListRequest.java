/*
 * Posts the form parameters to the shop achievement endpoint and turns the reply's "rows" array
 * into a list of achievement items for the callback.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NSAchievementItem;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AchievementListRequest extends FormRequest {

    public AchievementListRequest(HashMap<String, String> params, ResultCallback<List<NSAchievementItem>> listener) {
        super(ServerUrls.getServiceShop0009Url(), params, listener);
    }

    protected List<NSAchievementItem> parseAchievementList(JSONObject js) throws JSONException {
        // getJSONArray throws JSONException when "rows" is absent or not an array, while an empty
        // array gives an empty list.
        String mylistT = js.getJSONArray("rows").toString();
        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // NSAchievementItem objects rather than maps.
        List<NSAchievementItem> data = PYTApp.gson.fromJson(mylistT, new TypeToken<List<NSAchievementItem>>() {
        }.getType());
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseAchievementList(response);
    }
}
