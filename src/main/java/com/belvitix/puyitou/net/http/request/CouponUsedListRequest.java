/*
 * Loads used coupons from ServerUrls.getServiceRiseInterest008Url() and turns the rows array of
 * the reply into CouponUsed objects through PYTApp.gson. parseResponse simply hands over to
 * parseCouponsUsed.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.CouponUsed;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponUsedListRequest extends FormRequest {
    public CouponUsedListRequest(HashMap<String, String> params,
                                 ResultCallback<ArrayList<CouponUsed>> callback) {
        super(ServerUrls.getServiceRiseInterest008Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseCouponsUsed(serverData);
    }

    protected ArrayList<CouponUsed> parseCouponsUsed(JSONObject serverData) throws JSONException {
        final Gson gson = PYTApp.gson;
        // An anonymous subclass is needed so the element type CouponUsed survives erasure and
        // reaches Gson.
        final TypeToken<List<CouponUsed>> typeToken
                = new TypeToken<List<CouponUsed>>(){};
        // A reply without a rows array raises JSONException from getJSONArray instead of producing
        // an empty list. The ArrayList cast depends on Gson's list result.
        return (ArrayList<CouponUsed>) gson.fromJson(serverData.getJSONArray("rows").toString(), typeToken.getType());
    }
}
