/*
 * Fetches one FundMyTillMapItem from its fund-service URL. parseResponse hands the reply object to
 * parseFundMyTillMapItem, which deserialises the DATA member.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.FundMyTillMapItem;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundMyTillMapItemRequest extends FormRequest<FundMyTillMapItem> {

    public FundMyTillMapItemRequest(HashMap<String, String> paramsMap, ResultCallback<FundMyTillMapItem> callback) {
        super(ServerUrls.getFundServiceFdsqg004Url(), paramsMap, callback);
    }

    @Override
    protected FundMyTillMapItem parseResponse(JSONObject source) throws JSONException {
        return parseFundMyTillMapItem(source);
    }

    protected FundMyTillMapItem parseFundMyTillMapItem(JSONObject source) throws JSONException {
        // DATA must be a JSON object, or getJSONObject throws; its text is re-serialised and
        // passed to the shared Gson instance, with no MSG check first.
        return PYTApp.gson.fromJson(source.getJSONObject("DATA").toString(), new TypeToken<FundMyTillMapItem>() {
        }.getType());
    }
}
