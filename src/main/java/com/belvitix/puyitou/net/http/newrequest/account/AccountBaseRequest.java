/*
 * Shared parent for the account request classes; its onResponse override only forwards to
 * BaseRequest's onResponse.
 */
package com.belvitix.puyitou.net.http.newrequest.account;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;

public abstract class AccountBaseRequest<T> extends BaseRequest<T> {

    @Override
    public void onResponse(ApiResult<T> result) {
        super.onResponse(result);
    }
}
