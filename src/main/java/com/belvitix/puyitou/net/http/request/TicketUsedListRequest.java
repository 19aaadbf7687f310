/*
 * Posts the caller's form map to ServerUrls.getServiceXjwd00012Url() and returns a list of
 * TicketUsedInfo; parseResponse passes the JSON to parseTicketUsed, which converts the rows value
 * with JsonHelper.fromJsonList.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.TicketUsedInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketUsedListRequest extends FormRequest<List<TicketUsedInfo>> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseTicketUsed(json);
    }

    public TicketUsedListRequest(HashMap<String, String> map,
                                 ResultCallback<List<TicketUsedInfo>> callback) {
        super(ServerUrls.getServiceXjwd00012Url(), map, callback);
    }

    protected List<TicketUsedInfo> parseTicketUsed(JSONObject object) throws JSONException {
        // rows is read as text, the array's JSON when present and an empty string when missing,
        // and JsonHelper binds each element to TicketUsedInfo.
        String rows = object.optString("rows");
        List<TicketUsedInfo> ticketUsedInfos = JsonHelper.INSTANCE.fromJsonList(rows, TicketUsedInfo.class);
        return ticketUsedInfos;
    }
}
