/*
 * Posts the form to the rank type endpoint and turns the reply's "rows" array into a list of
 * NSRankType.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NSRankType;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RankTypeListRequest extends FormRequest {

    public RankTypeListRequest(HashMap<String, String> params, ResultCallback<List<NSRankType>> listener) {
        super(ServerUrls.getServiceShop0008Url(), params, listener);
    }

    protected List<NSRankType> parseRankTypeList(JSONObject js) throws JSONException {
        // The array is written back to text for Gson. A reply without rows throws JSONException,
        // and an empty array gives an empty list.
        String recent = js.getJSONArray("rows").toString();
        List<NSRankType> data = PYTApp.gson.fromJson(recent, new TypeToken<List<NSRankType>>() {
        }.getType());
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseRankTypeList(response);
    }
}
