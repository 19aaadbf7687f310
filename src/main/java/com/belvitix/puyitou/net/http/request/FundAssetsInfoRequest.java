/*
 * Sends the form parameters to the URL from getFundServiceFdswd201Url and builds a FundAssetsInfo
 * from the DATA field of the response object through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.puyitou.model.FundAssetsInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundAssetsInfoRequest extends FormRequest<FundAssetsInfo> {

    public FundAssetsInfoRequest(HashMap<String, String> params, ResultCallback<FundAssetsInfo> callback) {
        super(ServerUrls.getFundServiceFdswd201Url(), params, callback);
    }

    @Override
    protected FundAssetsInfo parseResponse(JSONObject response) throws JSONException {
        return parseFundAssets(response);
    }

    protected FundAssetsInfo parseFundAssets(JSONObject json) throws JSONException {
        // optString gives the JSON text when DATA holds an object and an empty string when DATA is
        // absent, so JsonHelper always receives a string.
        String data = json.optString("DATA");
        return JsonHelper.INSTANCE.fromJson(data, FundAssetsInfo.class);
    }
}
