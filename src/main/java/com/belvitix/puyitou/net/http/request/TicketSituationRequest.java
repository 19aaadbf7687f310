/*
 * Posts form parameters to the ServerUrls.getServiceXjwd0002Url() endpoint and builds one
 * TicketSitutationInfo from the response's DATA value through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.TicketSitutationInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketSituationRequest extends FormRequest<TicketSitutationInfo> {

    @Override
    protected TicketSitutationInfo parseResponse(JSONObject response) throws JSONException {
        return parseTicketSituation(response);
    }

    public TicketSituationRequest(HashMap<String, String> params, ResultCallback<TicketSitutationInfo> callback) {
        super(ServerUrls.getServiceXjwd0002Url(), params, callback);
    }

    protected TicketSitutationInfo parseTicketSituation(JSONObject response) throws JSONException {
        // optString gives the JSON text of DATA, or an empty string when the key is absent. In
        // that case fromJson receives "" and nothing is thrown here.
        String json = response.optString("DATA");
        TicketSitutationInfo list = JsonHelper.INSTANCE.fromJson(json, TicketSitutationInfo.class);
        return list;
    }
}
