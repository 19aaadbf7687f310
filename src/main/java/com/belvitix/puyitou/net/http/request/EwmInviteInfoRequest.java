/*
 * Sends the form parameters to the URL from getServiceWxfx003Url and maps the userInformation
 * object inside the response into an EwmInviteInfo with the app's shared Gson instance.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.EwmInviteInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EwmInviteInfoRequest extends FormRequest<EwmInviteInfo> {

    public EwmInviteInfoRequest(HashMap<String, String> params, ResultCallback<EwmInviteInfo> callback) {
        super(ServerUrls.getServiceWxfx003Url(), params, callback);
    }

    @Override
    protected EwmInviteInfo parseResponse(JSONObject response) throws JSONException {
        return parseEwmInviteInfo(response);
    }

    protected EwmInviteInfo parseEwmInviteInfo(JSONObject json) throws JSONException {
        // getJSONObject throws JSONException when userInformation is absent or not an object, so
        // such a response yields no EwmInviteInfo.
        JSONObject data = json.getJSONObject("userInformation");
        return PYTApp.gson.fromJson(data.toString(), new TypeToken<EwmInviteInfo>() {}.getType());
    }
}
