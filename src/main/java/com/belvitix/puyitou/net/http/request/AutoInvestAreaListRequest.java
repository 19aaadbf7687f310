/*
 * Builds a form request to the URL from ServerUrls.getServiceZdtb005Url and converts the reply
 * into a list of AutoInvestAreaInfo. parseResponse only forwards to parseAutoInvestAreaList, and
 * the List it returns matches the callback's type argument.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.AutoInvestAreaInfo;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动投资区域信息列表
 */
public class AutoInvestAreaListRequest extends FormRequest {

    public AutoInvestAreaListRequest(HashMap<String,String>params, ResultCallback<List<AutoInvestAreaInfo>> callback){
        super(ServerUrls.getServiceZdtb005Url(),params,callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseAutoInvestAreaList(jo);
    }

    protected List<AutoInvestAreaInfo> parseAutoInvestAreaList(JSONObject jo) throws JSONException {
        // The rows field is read as text through the inherited optStringField, and JsonHelper
        // builds the list from that text.
        return JsonHelper.INSTANCE.fromJsonList(optStringField(jo,"rows"),AutoInvestAreaInfo.class);
    }
}
