/*
 * Posts form parameters to the ServerUrls.getServiceShop0002Url() endpoint and maps the whole JSON
 * response into one NSWechatSetting, through parseWechatSetting and the shared PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.NSWechatSetting;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatSettingRequest extends FormRequest<NSWechatSetting> {

    @Override
    protected NSWechatSetting parseResponse(JSONObject response) throws JSONException {
        return parseWechatSetting(response);
    }

    public WechatSettingRequest(HashMap<String, String> params, ResultCallback<NSWechatSetting> callback) {
        super(ServerUrls.getServiceShop0002Url(), params, callback);
    }

    protected NSWechatSetting parseWechatSetting(JSONObject response) throws JSONException {
        // The full response object is re-serialized and bound, so NSWechatSetting fields must
        // match top-level keys; unmatched keys are ignored.
        NSWechatSetting wechatSetting = PYTApp.gson.fromJson(response.toString(),
                NSWechatSetting.class);
        return wechatSetting;
    }
}
