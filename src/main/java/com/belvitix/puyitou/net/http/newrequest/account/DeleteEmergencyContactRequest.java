/*
 * Removes an emergency contact through rest/account/emergencyPerson/personDelete, sending the
 * contact id together with a password taken at construction. fillParams passes both values through
 * unchanged, and parseResponse stores nothing.
 */
package com.belvitix.puyitou.net.http.newrequest.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.puyitou.model.Relation;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class DeleteEmergencyContactRequest extends AccountBaseRequest<Relation> {
    private String id;
    private String password;

    public DeleteEmergencyContactRequest(String id, String password) {
        this.id = id;
        this.password = password;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/account/emergencyPerson/personDelete").buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // Both keys are always present, unlike the optional fields of the insert and update
        // contact requests, and a null value is put into the map as it is.
        params.put("id", id);
        params.put("password", password);
    }

    @Override
    public void parseResponse(@NonNull ApiResult<Relation> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {
    }
}
