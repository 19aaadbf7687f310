/*
 * Fetches one product's detail from the 13000002 service. The whole object passed to parseResponse
 * is mapped onto ProductDetail with the app's shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.ProductDetail;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailRequest extends FormRequest {
    public ProductDetailRequest(HashMap<String, String> params, ResultCallback<ProductDetail> resultCallback) {
        super(ServerUrls.getService13000002Url(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    protected ProductDetail parseData(JSONObject jsonObject) throws JSONException {
        // Gson matches top-level keys to ProductDetail fields by name and ignores keys that have
        // no matching field.
        ProductDetail productDetail = PYTApp.gson.fromJson(jsonObject.toString(), ProductDetail.class);
        return productDetail;
    }
}
