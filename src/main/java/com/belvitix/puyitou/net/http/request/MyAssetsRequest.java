/*
 * Posts the form to the assets endpoint and builds a MyAssets from the values inside the reply's
 * DATA object: five amounts read as doubles and two counts read as ints.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.MyAssets;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAssetsRequest extends FormRequest {
    public MyAssetsRequest(HashMap<String, String> params, ResultCallback<MyAssets> listener) {
        super(ServerUrls.getService7700044Url(), params, listener);
    }

    protected MyAssets parseMyAssets(JSONObject js) throws JSONException {
        // getJSONObject throws JSONException when DATA is missing or is not an object, so such a
        // reply never produces a MyAssets.
        JSONObject jsonObject = js.getJSONObject("DATA");
        double useableamount = optDoubleField(jsonObject, "useableamount");
        double ungatherinterest = optDoubleField(jsonObject, "ungatherinterest");
        double totalAssets = optDoubleField(jsonObject, "totalAssets");
        double incomeYesterday = optDoubleField(jsonObject, "incomeYesterday");
        int myinvestCount = optIntField(jsonObject, "myinvestCount");
        int MyCardCount = optIntField(jsonObject, "MyCardCount");
        double totalInterest = optDoubleField(jsonObject, "totalInterest");
        // The constructor takes the two counts before incomeYesterday, which differs from the
        // order the fields are read in, so keep this argument list in step with MyAssets.
        return new MyAssets(useableamount, ungatherinterest, totalAssets, myinvestCount, MyCardCount, incomeYesterday, totalInterest);
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseMyAssets(response);
    }
}
