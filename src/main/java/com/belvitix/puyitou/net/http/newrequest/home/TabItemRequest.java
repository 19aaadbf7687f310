/*
 * Requests the tab items from ServiceIndex0001 and converts the "DATA" member of the reply into a
 * List of TabItem, the type the callback receives.
 */
package com.belvitix.puyitou.net.http.newrequest.home;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.TabItem;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.request.FormRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TabItemRequest extends FormRequest{
    public TabItemRequest(HashMap<String, String> params, ResultCallback<List<TabItem>> callback) {
        super(ServerUrls.getServiceIndex0001Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseTabItems(jo);
    }

    protected List<TabItem> parseTabItems(JSONObject jo) throws JSONException{
        // optString keeps a missing "DATA" from throwing here; the list conversion itself is left
        // to JsonHelper.
        String data = jo.optString("DATA");
        return JsonHelper.INSTANCE.fromJsonList(data, TabItem.class);
    }
}
