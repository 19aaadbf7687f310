/*
 * Sends the form to ServerUrls.getTaskUrl() and maps the reply's DATA member onto a TJSProxy with
 * JsonHelper. The nested Template annotation only holds template name constants for callers.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.TJSProxy;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTJSProxyRequest extends FormRequest {

    public HttpTJSProxyRequest(HashMap<String, String> params,
                               ResultCallback<TJSProxy> callback) {
        super(ServerUrls.getTaskUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseTJSProxy(serverData);
    }

    protected TJSProxy parseTJSProxy(JSONObject serverData) throws JSONException {
        // optString gives DATA as text whether the server sent a nested object or a string, so
        // both shapes reach JsonHelper as JSON text.
        return JsonHelper.INSTANCE.fromJson(serverData.optString("DATA"), TJSProxy.class);
    }

    /**
     * SOURCE retention drops the annotation at compile time, while its constant Strings remain
     * usable as Template.TEMPLATE_RISK and Template.TEMPLATE_RHXY.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Template {
        String TEMPLATE_RISK = "RISK_TJS_MOBILE";
        
        String TEMPLATE_RHXY = "RHXY_TJS_MOBILE";

    }
}
