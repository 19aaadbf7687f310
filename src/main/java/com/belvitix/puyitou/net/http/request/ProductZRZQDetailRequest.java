/*
 * Posts form parameters to the URL from ServerUrls.getService14000002Url and maps the whole reply
 * object to a ProductZRZQDetail.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.ProductZRZQDetail;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductZRZQDetailRequest extends FormRequest {
    public ProductZRZQDetailRequest(HashMap<String, String> parameters, ResultCallback<ProductZRZQDetail> listener) {
        super(ServerUrls.getService14000002Url(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    protected ProductZRZQDetail parseData(JSONObject result) throws JSONException {
        // The JSONObject is written back to text so that the shared PYTApp.gson instance can bind
        // fields by name. JSON keys with no matching field are ignored, and fields with no key
        // keep their defaults.
        return PYTApp.gson.fromJson(result.toString(), ProductZRZQDetail.class);
    }
}
