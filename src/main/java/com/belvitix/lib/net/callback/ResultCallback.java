/*
 * Success, failure and completion callbacks for a result of type E.
 */
package com.belvitix.lib.net.callback;

public interface ResultCallback<E> {
    void onSuccess(E resp);

    void onFailure(int statusCode, String errorInfo);

    void onComplete();

    abstract class ResultCallbackAdapter<E> implements ResultCallback<E> {

        /**
         * The two-argument failure forwards to onFailureDetailed with a fixed flag text, so
         * subclasses implement that method instead.
         */
        @Override
        @Deprecated
        public void onFailure(int statusCode, String errorInfo) {
            onFailureDetailed("请查看#onErrorWithFlag#方法", statusCode, errorInfo);
        }

        public abstract void onFailureDetailed(String flag, int statusCode, String errorInfo);
    }
}
