/*
 * Loads the list of relation entries from rest/account/asset/list/relations, sending no parameters
 * and parsing the raw response as a list.
 */
package com.belvitix.puyitou.net.http.newrequest.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.puyitou.model.Relation;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class AssetRelationListRequest extends AccountBaseRequest<Relation> {

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/account/asset/list/relations").buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {

    }

    @Override
    public void parseResponse(@NonNull ApiResult<Relation> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {
        // Uses setList with fromJsonList, so the parsed Relation objects land in the result's list
        // rather than in its single data value.
        result.setList(JsonHelper.INSTANCE.fromJsonList(originData, Relation.class));
    }
}
