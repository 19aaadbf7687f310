/*
 * Posts the caller's form map to ServerUrls.getServiceXjwd0006Url() and returns a list of
 * TicketSitutationInfo; parseResponse passes the JSON to parseTicketSituations, which converts the
 * rows value with JsonHelper.fromJsonList.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.TicketSitutationInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketSituationListRequest extends FormRequest<List<TicketSitutationInfo>> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseTicketSituations(json);
    }

    public TicketSituationListRequest(HashMap<String, String> map,
                                ResultCallback<List<TicketSitutationInfo>> callback) {
        super(ServerUrls.getServiceXjwd0006Url(), map, callback);
    }

    protected List<TicketSitutationInfo> parseTicketSituations(JSONObject object) throws JSONException {
        // rows is taken as text, the array's JSON when present and an empty string when absent, so
        // building the list is left to JsonHelper rather than org.json.
        String rows = object.optString("rows");
        List<TicketSitutationInfo> ticketSitutationInfos = JsonHelper.INSTANCE.fromJsonList(rows, TicketSitutationInfo.class);
        return ticketSitutationInfos;
    }
}
