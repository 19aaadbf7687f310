/*
 * Requests a coupon list from ServerUrls.getServiceCon0004Url() and converts the reply's rows
 * array into Coupon objects with the shared PYTApp.gson instance. parseResponse only forwards to
 * parseCoupons.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.Coupon;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponListRequest extends FormRequest {
    public CouponListRequest(HashMap<String, String> params,
                             ResultCallback<ArrayList<Coupon>> callback) {
        super(ServerUrls.getServiceCon0004Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseCoupons(serverData);
    }

    protected ArrayList<Coupon> parseCoupons(JSONObject serverData) throws JSONException {
        final Gson gson = PYTApp.gson;
        // The anonymous TypeToken subclass keeps the generic List<Coupon> type at runtime, so Gson
        // builds Coupon elements.
        final TypeToken<List<Coupon>> typeToken
                = new TypeToken<List<Coupon>>(){};
        // getJSONArray throws JSONException when rows is absent or not an array, so such a reply
        // fails parsing. The cast relies on Gson returning an ArrayList for the List type.
        return (ArrayList<Coupon>) gson.fromJson(serverData.getJSONArray("rows").toString(), typeToken.getType());
    }
}
