/*
 * Posts form parameters to the URL from ServerUrls.getServiceYhfw0001Url and maps the whole reply
 * object to a ProductBankDetail.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.ProductBankDetail;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductBankDetailRequest extends FormRequest {
    public ProductBankDetailRequest(HashMap<String, String> parameters, ResultCallback<ProductBankDetail> listener) {
        super(ServerUrls.getServiceYhfw0001Url(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    /**
     * The JSONObject is written back to text so that the shared PYTApp.gson instance can bind
     * fields by name. JSON keys with no matching field are ignored, and fields with no key keep
     * their defaults.
     */
    protected ProductBankDetail parseData(JSONObject result) throws JSONException {
        return PYTApp.gson.fromJson(result.toString(), ProductBankDetail.class);
    }
}
