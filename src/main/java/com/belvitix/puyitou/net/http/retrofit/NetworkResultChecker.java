/*
 * Inspects each value it receives and, for a NetworkResultData, throws an ApiException at the
 * first failure marker found. Any other value, or a clean reply, passes through untouched. The
 * checks run in a fixed order, so the first match decides the code: -2 means session expiry, and
 * 101, 102 and 103 mark the other failures.
 */
package com.belvitix.puyitou.net.http.retrofit;

import android.text.TextUtils;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.model.NetworkResultData;

import io.reactivex.functions.Consumer;

/**
 * 接口直接异常时的检查
 */
public class NetworkResultChecker<T> implements Consumer<T> {

    @Override
    public void accept(T value) throws Exception {
        if (value instanceof NetworkResultData) {
            NetworkResultData data = (NetworkResultData) value;
            // Integer.parseInt throws NumberFormatException on a non-numeric status, which also
            // fails the stream. A status of "2" gives code -2.
            if (!TextUtils.isEmpty(data.status) && Integer.parseInt(data.status) == 2) {
                throw new ApiException(-2, StringUtils.getString(R.string.request_fail, data.errorCode, data.errorMessage), data);
            }
            // Only an errorCode of exactly "F" fails here, with code 101. The message is built
            // from the request_fail string with the code and message filled in.
            if (!TextUtils.isEmpty(data.errorCode) && "F".equals(data.errorCode)) {
                throw new ApiException(101, StringUtils.getString(R.string.request_fail, data.errorCode, data.errorMessage), data);
            }
            if (!TextUtils.isEmpty(data.SESSION_TIMEOUT)) {
                throw new ApiException(-2, StringUtils.getString(R.string.request_fail, data.SESSION_TIMEOUT, "session timeout"), data);
            }

            // ERROR (code 101) and EXCEPTION (code 102) use their own text as the message.
            if (!TextUtils.isEmpty(data.ERROR)) {
                throw new ApiException(101, data.ERROR, data);
            }
            if (!TextUtils.isEmpty(data.EXCEPTION)) {
                throw new ApiException(102, data.EXCEPTION, data);
            }

            // The nested RETURN is checked last. Its session timeout gives -2, and a FLAG of "F"
            // gives 103. Any other FLAG, including an empty one, passes.
            if (data.RETURN != null) {
                if (!TextUtils.isEmpty(data.RETURN.SESSION_TIMEOUT)) {
                    throw new ApiException(-2, StringUtils.getString(R.string.request_fail, data.RETURN.SESSION_TIMEOUT, data.RETURN.MSG), data);
                }
                if (!TextUtils.isEmpty(data.RETURN.FLAG) && "F".equals(data.RETURN.FLAG)) {
                    throw new ApiException(103, StringUtils.getString(R.string.request_fail, data.RETURN.FLAG, data.RETURN.MSG), data);
                }
            }
        }
    }
}
