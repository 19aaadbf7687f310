/*
 * Callbacks BaseRequest fires around one request: onStart before queuing, then onSuccess or
 * onError, and onFinish after either one. ResponseListenerAdapter gives every method an empty
 * body, so a subclass overrides only the methods it needs.
 */
package com.belvitix.lib.net.callback;

import android.support.annotation.Nullable;

import com.android.volley.Request;

public interface ResponseListener<T> {


    /**
     * 开始
     */
    void onStart(Request httpCall, ApiResult<T> result);

    /**
     * 成功
     */
    void onSuccess(Request httpCall, ApiResult<T> result);

    /**
     * 失败
     */
    void onError(Request httpCall, ApiResult<T> result, int statusCode, String rawBody);

    /**
     * 请求完成
     */
    void onFinish(Request httpCall, @Nullable ApiResult<T> result);


    /**
     * None of the four methods needs overriding, since each already has an empty body.
     */
    abstract class ResponseListenerAdapter<T> implements ResponseListener<T> {

        @Override
        public void onStart(Request httpCall, ApiResult<T> result) {
        }

        @Override
        public void onError(Request httpCall, ApiResult<T> result, int statusCode, String rawBody) {
        }

        @Override
        public void onFinish(Request httpCall, @Nullable ApiResult<T> result) {
        }

        @Override
        public void onSuccess(Request httpCall, ApiResult<T> result) {
        }
    }

}
