/*
 * Sends the form parameters to the URL from getFundServiceFdsxy202Url and builds a FundAbandonInfo
 * from the response's DATA field through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.puyitou.model.FundAbandonInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundAbandonInfoRequest extends FormRequest<FundAbandonInfo> {

    public FundAbandonInfoRequest(HashMap<String, String> params, ResultCallback<FundAbandonInfo> callback) {
        super(ServerUrls.getFundServiceFdsxy202Url(), params, callback);
    }

    @Override
    protected FundAbandonInfo parseResponse(JSONObject response) throws JSONException {
        return parseFundAbandonInfo(response);
    }

    protected FundAbandonInfo parseFundAbandonInfo(JSONObject json) throws JSONException {
        // optString returns the nested object's JSON text, or an empty string when DATA is absent,
        // instead of throwing as getJSONObject would.
        String data = json.optString("DATA");
        return JsonHelper.INSTANCE.fromJson(data, FundAbandonInfo.class);
    }

}
