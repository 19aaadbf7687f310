/*
 * Posts the form to the item detail endpoint and turns the reply's "rows" array into a list of
 * NSPSItemDetail through the shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NSPSItemDetail;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PSItemDetailListRequest extends FormRequest {
    public PSItemDetailListRequest(HashMap<String, String> params, ResultCallback<List<NSPSItemDetail>> listener) {
        super(ServerUrls.getService60000024Url(), params, listener);
    }

    protected List<NSPSItemDetail> parsePSItemDetailList(JSONObject js) throws JSONException {
        String pstT = js.getJSONArray("rows").toString();
        // The anonymous TypeToken subclass carries the element type to Gson; with a bare List
        // type, Gson would produce maps instead of NSPSItemDetail objects.
        List<NSPSItemDetail> data = PYTApp.gson.fromJson(pstT, new TypeToken<List<NSPSItemDetail>>() {
        }.getType());
        return data;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parsePSItemDetailList(response);
    }
}
