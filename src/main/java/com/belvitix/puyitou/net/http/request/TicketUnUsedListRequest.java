/*
 * Posts the caller's form map to ServerUrls.getServiceXjwd00010Url() and returns a list of
 * TicketUnUsedInfo; parseResponse passes the JSON to parseTicketUnUsed, which converts the rows
 * value with JsonHelper.fromJsonList.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.TicketUnUsedInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketUnUsedListRequest extends FormRequest<List<TicketUnUsedInfo>> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseTicketUnUsed(json);
    }

    public TicketUnUsedListRequest(HashMap<String, String> map,
                                   ResultCallback<List<TicketUnUsedInfo>> callback) {
        super(ServerUrls.getServiceXjwd00010Url(), map, callback);
    }

    protected List<TicketUnUsedInfo> parseTicketUnUsed(JSONObject object) throws JSONException {
        // rows is read as text, the array's JSON when present and an empty string when missing,
        // and JsonHelper binds each element to TicketUnUsedInfo.
        String rows = object.optString("rows");
        List<TicketUnUsedInfo> ticketUnUsedInfos = JsonHelper.INSTANCE.fromJsonList(rows, TicketUnUsedInfo.class);
        return ticketUnUsedInfos;
    }
}
