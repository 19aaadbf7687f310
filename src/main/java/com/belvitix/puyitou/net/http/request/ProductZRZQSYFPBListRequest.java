/*
 * Posts form parameters to the URL from ServerUrls.getServiceDht0002Url and maps the rows array of
 * the reply to a list of ProductZRZQSYFPB through PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.ProductZRZQSYFPB;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductZRZQSYFPBListRequest extends FormRequest {
    public ProductZRZQSYFPBListRequest(HashMap<String, String> parameters, ResultCallback<ArrayList<ProductZRZQSYFPB>> listener) {
        super(ServerUrls.getServiceDht0002Url(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    protected ArrayList<ProductZRZQSYFPB> parseData(JSONObject result) throws JSONException {
        ArrayList<ProductZRZQSYFPB> datas = null;
        // There is no fallback for a missing rows key: getJSONArray throws JSONException, so
        // parseData returns no list.
        JSONArray jsonArray = result.getJSONArray("rows");
        // The TypeToken carries the generic element type to Gson, which fills an ArrayList for the
        // declared List type.
        datas = PYTApp.gson.fromJson(jsonArray.toString(), new com.google.gson.reflect.TypeToken<List<ProductZRZQSYFPB>>() {
        }.getType());
        return datas;
    }
}
