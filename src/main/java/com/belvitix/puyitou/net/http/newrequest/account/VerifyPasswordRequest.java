/*
 * Checks a password against rest/account/emergencyPerson/identifyPassword and turns the reply
 * status into a Boolean.
 */
package com.belvitix.puyitou.net.http.newrequest.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class VerifyPasswordRequest extends AccountBaseRequest<Boolean> {
    private String password;

    public VerifyPasswordRequest(String password) {
        this.password = password;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/account/emergencyPerson/identifyPassword").buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("password", password);
    }

    @Override
    public void parseResponse(@NonNull ApiResult<Boolean> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {
        // No body is read, and the data is true only when getStatus() is 0. Status 0 gives true,
        // and any other status, such as 1, gives false.
        result.setData(result.getStatus() == 0);
    }
}
