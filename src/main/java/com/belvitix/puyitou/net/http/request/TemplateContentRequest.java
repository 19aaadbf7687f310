/*
 * Requests a template from the URL given by ServerUrls.getServiceShop0011Url() and returns
 * TEMPLATE_CONTENT from the reply's DATA object.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateContentRequest extends FormRequest<String> {

    public TemplateContentRequest(HashMap<String, String> params, ResultCallback<String> callback) {
        super(ServerUrls.getServiceShop0011Url(), params, callback);
    }

    @Override
    protected String parseResponse(JSONObject json) throws JSONException {
        return parseTemplateContent(json);
    }

    protected String parseTemplateContent(JSONObject json) throws JSONException{

        JSONObject dataObj = json.optJSONObject("DATA");
        // A missing DATA object and a missing TEMPLATE_CONTENT both give an empty string, so
        // callers cannot tell them apart.
        if(dataObj != null){
            return dataObj.optString("TEMPLATE_CONTENT");
        }
        return "";
    }

}
