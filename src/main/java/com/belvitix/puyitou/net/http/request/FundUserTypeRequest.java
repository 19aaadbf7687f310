/*
 * Fetches a fund user type from the URL given by ServerUrls.getFundServiceFdsjy603Url() and maps
 * the reply's DATA member to FundUserTypeInfo through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.FundUserTypeInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundUserTypeRequest extends FormRequest<FundUserTypeInfo>{

    public FundUserTypeRequest(HashMap<String, String> params, ResultCallback<FundUserTypeInfo> callback) {
        super(ServerUrls.getFundServiceFdsjy603Url(), params, callback);
    }

    @Override
    protected FundUserTypeInfo parseResponse(JSONObject json) throws JSONException {
        return parseFundUserType(json);
    }

    protected FundUserTypeInfo parseFundUserType(JSONObject json) throws JSONException{
        // optString turns a DATA object back into its JSON text for JsonHelper and gives an empty
        // string when DATA is missing.
        return JsonHelper.INSTANCE.fromJson(json.optString("DATA"), FundUserTypeInfo.class);
    }
}
