/*
 * Loads selected products from ServiceIndex0013. The constructor fixes the endpoint, and
 * parseResponse delegates to parseSelectedProducts, which turns the "DATA" member into a List of
 * SelectedProductsInfo matching the callback's type.
 */
package com.belvitix.puyitou.net.http.newrequest.home;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.SelectedProductsInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.request.FormRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectedProductsRequest extends FormRequest {
    public SelectedProductsRequest(HashMap<String, String> param, ResultCallback<List<SelectedProductsInfo>> callback) {
        super(ServerUrls.getServiceIndex0013Url(), param, callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseSelectedProducts(jo);
    }

    protected List<SelectedProductsInfo> parseSelectedProducts(JSONObject jo) throws JSONException{
        // The helper is protected, so a subclass can read a different key and parseResponse will
        // still delegate to it.
        String data = jo.optString("DATA");
        return JsonHelper.INSTANCE.fromJsonList(data, SelectedProductsInfo.class);
    }
}
