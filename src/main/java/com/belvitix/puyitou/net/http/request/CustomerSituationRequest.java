/*
 * Posts the parameters to the URL from ServerUrls.getFundServiceFdsjy604Url() and reduces the
 * reply to the CUS_SITU string inside its DATA object.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerSituationRequest extends FormRequest<String> {

    public CustomerSituationRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getFundServiceFdsjy604Url(), params, callback);
    }

    @Override
    protected String parseResponse(JSONObject json) throws JSONException {
        return parseCustomerSituation(json);
    }

    protected String parseCustomerSituation(JSONObject json) throws JSONException{
        JSONObject dataObj = json.optJSONObject("DATA");
        // With no DATA object the result is "0"; with DATA but no CUS_SITU, optString gives an
        // empty string instead, so callers see two different defaults.
        if(dataObj != null){
            return dataObj.optString("CUS_SITU");
        }
        return "0";
    }
}
