/*
 * Fetches product types from the URL given by ServerUrls.getService10000092Url() and turns each
 * element of the reply's rows array into a Dict.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.Dict;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductTypeListRequest extends FormRequest<ArrayList<Dict>> {

    public ProductTypeListRequest(HashMap<String, String> params, final ResultCallback<ArrayList<Dict>> callback) {
        super(ServerUrls.getService10000092Url(), params,callback);
    }

    @Override
    protected ArrayList<Dict> parseResponse(JSONObject json) throws JSONException {
        return parseProductTypes(json);
    }

    protected ArrayList<Dict> parseProductTypes(JSONObject json) throws JSONException{
        ArrayList<Dict> dicts = new ArrayList<Dict>();
        // A missing or null rows member gives an empty list; a row that is not an object throws
        // and discards the rows already read.
        if(!json.isNull("rows")){
            JSONArray array = json.getJSONArray("rows");
            int length = array.length();
            for(int i = 0; i < length; ++i){
                JSONObject jsonObject = array.getJSONObject(i);
                String productName = optStringField(jsonObject, "PRODUCT_TYPE_NAME");
                String productId = optStringField(jsonObject, "PRODUCT_TYPE_ID");
                // Dict takes the type name first and the type id second, and the list keeps the
                // order of rows.
                dicts.add(new Dict(productName, productId));
            }
        }
        return dicts;
    }
}
