/*
 * Sends the form parameters to the URL from getFundServiceFdsxy201Url and builds a
 * FundContinueInfo from the response's DATA field through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.puyitou.model.FundContinueInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundContinueInfoRequest extends FormRequest<FundContinueInfo> {

    public FundContinueInfoRequest(HashMap<String, String> params, ResultCallback<FundContinueInfo> callback) {
        super(ServerUrls.getFundServiceFdsxy201Url(), params, callback);
    }

    @Override
    protected FundContinueInfo parseResponse(JSONObject response) throws JSONException {
        return parseFundContinue(response);
    }

    protected FundContinueInfo parseFundContinue(JSONObject json) throws JSONException {
        // optString returns the nested object's JSON text, or an empty string when DATA is absent,
        // instead of throwing as getJSONObject would.
        String data = json.optString("DATA");
        return JsonHelper.INSTANCE.fromJson(data, FundContinueInfo.class);
    }

}
