/*
 * Requests the best-selling fund list from the fund service index URL and turns the reply into
 * BestSaleFund objects. FormRequest does the sending; this class picks the URL and supplies the
 * parse step, and that step returns a list to match the callback's type.
 */
package com.belvitix.puyitou.net.http.newrequest.home;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.BestSaleFund;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.request.FormRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BestSaleFundRequest extends FormRequest{
    public BestSaleFundRequest(HashMap<String, String> params, ResultCallback<List<BestSaleFund>> callback) {
        super(ServerUrls.getFundServiceIndex0011Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseBestSaleFunds(jo);
    }

    protected List<BestSaleFund> parseBestSaleFunds(JSONObject jo) throws JSONException{
        // optString gives an empty string instead of throwing when "rows" is missing; the key here
        // is lowercase, unlike the "DATA" key read by several sibling requests.
        String data = jo.optString("rows");
        return JsonHelper.INSTANCE.fromJsonList(data, BestSaleFund.class);
    }
}
