/*
 * Posts the caller's form map to ServerUrls.getServiceXjwd00011Url() and builds a
 * TicketCurMonthInfo; parseResponse hands the JSON to parseTicketCurMonth, which reads the DATA
 * value as text and binds it through JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.TicketCurMonthInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketCurMonthRequest extends FormRequest<TicketCurMonthInfo> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseTicketCurMonth(json);
    }

    public TicketCurMonthRequest(HashMap<String, String> map,
                              ResultCallback<TicketCurMonthInfo> callback) {
        super(ServerUrls.getServiceXjwd00011Url(), map, callback);
    }

    protected TicketCurMonthInfo parseTicketCurMonth(JSONObject object) throws JSONException {
        // optString gives the JSON text of an object value and an empty string when DATA is
        // missing; JsonHelper then binds that text to TicketCurMonthInfo.
        String data = object.optString("DATA");
        TicketCurMonthInfo ticketCurMonthInfo = JsonHelper.INSTANCE.fromJson(data, TicketCurMonthInfo.class);
        return ticketCurMonthInfo;
    }
}
