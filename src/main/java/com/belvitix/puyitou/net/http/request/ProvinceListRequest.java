/*
 * Loads the province dictionary from the Com0002 service. parseData reads DATA as a string and
 * lets JsonHelper.fromJsonList map it to a list of ProvinceDic.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.ProvinceDic;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceListRequest extends FormRequest {
    public ProvinceListRequest(HashMap<String, String> params, ResultCallback<List<ProvinceDic>> resultCallback) {
        super(ServerUrls.getServiceCom0002Url(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    protected List<ProvinceDic> parseData(JSONObject jsonObject) throws JSONException {
        // Because optString is used, a DATA value that is a JSON array arrives as its JSON text,
        // and that text is what fromJsonList parses.
        return JsonHelper.INSTANCE.fromJsonList (jsonObject.optString("DATA"),ProvinceDic.class);
    }
}
