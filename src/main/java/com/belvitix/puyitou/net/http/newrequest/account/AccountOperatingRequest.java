/*
 * Builds a call to the rest/account/asset/accountOperating endpoint from six string values given
 * to the constructor. getUrl supplies the endpoint, and fillParams copies each stored value into
 * the parameter map under the same name as its field. parseResponse attaches no data to the
 * result.
 */
package com.belvitix.puyitou.net.http.newrequest.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class AccountOperatingRequest extends AccountBaseRequest<String> {

    private String secondAccountId;
    private String amount;
    private String mark;
    private String module;
    private String type;
    private String assetId;

    public AccountOperatingRequest(String secondAccountId, String amount, String mark, String module, String type, String assetId) {
        this.secondAccountId = secondAccountId;
        this.amount = amount;
        this.mark = mark;
        this.module = module;
        this.type = type;
        this.assetId = assetId;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/account/asset/accountOperating").buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("secondAccountId", secondAccountId);
        params.put("amount", amount);
        params.put("mark", mark);
        params.put("module", module);
        params.put("type", type);
        params.put("assetId", assetId);
    }

    @Override
    public void parseResponse(@NonNull ApiResult<String> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {
    }
}
