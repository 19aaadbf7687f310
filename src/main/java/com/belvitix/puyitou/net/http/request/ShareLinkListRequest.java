/*
 * Posts the form to the share link endpoint and turns the reply's "rows" array into a list of
 * NSShareLinkItem with the shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NSShareLinkItem;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareLinkListRequest extends FormRequest {

    public ShareLinkListRequest(HashMap<String, String> params, ResultCallback<List<NSShareLinkItem>> listener) {
        super(ServerUrls.getServiceWxfx002Url(), params, listener);
    }

    protected List<NSShareLinkItem> parseShareLinkList(JSONObject js) throws JSONException {
        String shareT = js.getJSONArray("rows").toString();
        // Each array element becomes one NSShareLinkItem. Keys that Gson cannot match to a field
        // are skipped, and fields absent from the element keep their defaults.
        List<NSShareLinkItem> data = PYTApp.gson.fromJson(shareT, new TypeToken<List<NSShareLinkItem>>() {
        }.getType());
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseShareLinkList(response);
    }
}
