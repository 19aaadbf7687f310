package com.belvitix.lib.net.callback;

import android.support.annotation.Nullable;

import com.a.a.m;

/**
 * BaseRequest calls onStart when queueing, then onSuccess or onError, then onFinish.
 */
public interface ResponseListener<T> {


    /**
     * 开始
     */
    void onStart(m httpCall, ApiResult<T> result);

    /**
     * 成功
     */
    void onSuccess(m httpCall, ApiResult<T> result);

    /**
     * 失败
     */
    void onError(m httpCall, ApiResult<T> result, int statusCode, String rawBody);

    /**
     * 请求完成
     */
    void onFinish(m httpCall, @Nullable ApiResult<T> result);


    /**
     * The no-op defaults let subclasses override only the events they need.
     */
    abstract class ResponseListenerAdapter<T> implements ResponseListener<T> {

        @Override
        public void onStart(m httpCall, ApiResult<T> result) {
        }

        @Override
        public void onError(m httpCall, ApiResult<T> result, int statusCode, String rawBody) {
        }

        @Override
        public void onFinish(m httpCall, @Nullable ApiResult<T> result) {
        }

        @Override
        public void onSuccess(m httpCall, ApiResult<T> result) {
        }
    }

}
