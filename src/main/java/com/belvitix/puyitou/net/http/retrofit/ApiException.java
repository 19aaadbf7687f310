/*
 * An unchecked exception that carries a numeric failure code and the parsed reply alongside its
 * message. NetworkResultChecker throws it, and DialogObserver reads the code.
 */
package com.belvitix.puyitou.net.http.retrofit;

import com.belvitix.puyitou.model.NetworkResultData;

public class ApiException extends RuntimeException {
    private int code;
    private NetworkResultData data;

    public int getCode() {
        return code;
    }

    /**
     * Package-private, so only classes in this package can create one.
     */
    ApiException(int code, String msg, NetworkResultData data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

}
