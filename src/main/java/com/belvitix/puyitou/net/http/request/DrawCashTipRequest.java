/*
 * Posts the form to ServerUrls.getServiceYhq0005Url() and maps the whole JSON reply onto a
 * DrawCashTip with JsonHelper. The fields of DrawCashTip are therefore matched against the reply's
 * top-level keys.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.DrawCashTip;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawCashTipRequest extends FormRequest {

    public DrawCashTipRequest(HashMap<String, String> params,
                               ResultCallback<DrawCashTip> callback) {
        super(ServerUrls.getServiceYhq0005Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseDrawCashTip(serverData);
    }
    protected DrawCashTip parseDrawCashTip(JSONObject serverData) throws JSONException{
        // The already parsed JSONObject is serialized back to text, because JsonHelper works on
        // strings.
        return JsonHelper.INSTANCE.fromJson(serverData.toString(), DrawCashTip.class);
    }

}
