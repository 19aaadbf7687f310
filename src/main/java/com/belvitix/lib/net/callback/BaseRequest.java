/*
 * Base for one API call. A subclass supplies the URL, fills the parameter map and parses the data.
 * execute builds a method-1 (POST in Volley) ApiRequest that uses this object as both listener and
 * error listener, then queues it on RequestManager. ApiRequest calls parseSafely while parsing,
 * and later onResponse or onErrorResponse. Those set the request code, silent flag, tip message
 * and broadcast flag on an ApiResult and forward it to the ResponseListener given to setCallback.
 * onStart fires just before queuing, and both the success and error paths call onFinish last.
 */
package com.belvitix.lib.net.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.LogHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest<T> implements Response.ErrorListener, Response.Listener<ApiResult<T>> {
    protected String TAG = getClass().getSimpleName();

    /** 超时,重联机制 */
    public static final RetryPolicy DEFAULT_RETRY_POLICY = new DefaultRetryPolicy(
        20 * 1000, 0,
        1);

    private ResponseListener<T> callback;
    private HashMap<String, Object> params;
    private int requestCode;
    private ApiRequest<T> request;
    /**
     * -1 means no page, and ApiRequest then adds no paging parameters. Page numbers above 1 make
     * the parsed result silent.
     */
    protected int pageNo = -1;
    protected int pageSize = 10;
    private boolean paging = true;
    private boolean silent;
    private CharSequence message;
    private boolean broadcast = true;
    private boolean forceNetwork;
    private boolean cacheEnabled = true;
    private String rawData;

    public BaseRequest() {
        LogHelper.log(16, TAG, "新建了一个请求: " + LogHelper.formatClass(getClass(), 1));
    }

    /**
     * Catches and logs anything parseResponse throws, so the reply is still delivered with
     * whatever was filled in before the exception.
     */
    protected void parseSafely(@NonNull ApiResult<T> result, @Nullable String data, @Nullable JSONObject object) {
        try {
            parseResponse(result, data, object);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.log(19, e);
        }
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void start() {
        startWithTag(TAG);
    }

    public void startWithTag(String tag) {
        startWithTagAndSilence(tag, silent);
    }

    /**
     * Unlike start, this passes the given page: startPage(2) sets pageNo to 2 before the
     * parameters are built.
     */
    public void startPage(int page) {
        execute(page, pageSize, TAG, silent, false);
    }

    public void startSilently(boolean foreground) {
        startWithTagAndSilence(TAG, foreground);
    }

    public void startWithTagAndSilence(String startTag, boolean silence) {
        execute(pageNo, pageSize, startTag, silence, false);
    }

    public void execute(int pageNo, int pageSize, String startTag, boolean silence, boolean cacheEnabled) {
        if (this.pageNo != pageNo) {
            setPageNo(pageNo);
        }
        if (this.pageSize != pageSize) {
            setPageSize(pageSize);
        }
        setSilent(silence);

        // A fresh map is built for every run, so parameters from an earlier call are not reused.
        // getBody later reads this map through getParams.
        params = new HashMap<>();
        fillParams(params);
        request = new ApiRequest<>(1, getUrl(), this, this);
        request.setRetryPolicy(DEFAULT_RETRY_POLICY);
        request.setShouldCache(forceNetwork || cacheEnabled);
        // An empty tag falls back to the simple class name.
        request.setTag(TextUtils.isEmpty(startTag) ? (Object) getClass().getSimpleName() : (Object) startTag);


        // The request is built and configured before shouldRequest is asked. If a subclass returns
        // false, no onStart fires and nothing is queued.
        boolean allow = shouldRequest(true);
        if (!allow) {
            return;
        }
        notifyStart(request);
        RequestManager.INSTANCE.add(request);

    }

    public abstract String getUrl();

    public abstract void fillParams(@NonNull HashMap<String, Object> params);

    public abstract void parseResponse(@NonNull ApiResult<T> result, @Nullable String data, @Nullable JSONObject object) throws Exception;

    protected boolean shouldRequest(boolean enableDispatcher) {
        return true;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        notifyError(error);
    }

    @Override
    public void onResponse(ApiResult<T> response) {
        notifySuccess(response);
    }

    /**
     * No reply exists yet, so this result carries only the flags.
     */
    private void notifyStart(Request httpCall) {
        ApiResult<T> result = new ApiResult<>();
        result.setRequestCode(requestCode);
        result.setSuccess(silent);
        result.setBroadcast(broadcast);
        result.setTipMessage(message);
        if (this.callback != null)
            this.callback.onStart(httpCall, result);
    }

    private void notifyError(VolleyError error) {
        ApiResult<T> result = new ApiResult<>();
        result.setRequestCode(requestCode);
        result.setSuccess(silent);
        result.setTipMessage(message);
        // A status of -1 and a null body mean the error had no network response. Otherwise the
        // status and body come from the response ApiRequest built, and rawData comes from its
        // headers.
        int status = -1;
        String body = null;
        if (error != null && error.networkResponse != null) {
            status = error.networkResponse.statusCode;
            body = new String(error.networkResponse.data);
            if (error.networkResponse.headers != null) {
                rawData = error.networkResponse.headers.get("rawData");
            }
        }
        result.setHttpStatus(status);
        result.setErrorMessage(body);
        result.setRawBody(rawData);
        result.setBroadcast(broadcast);
        if (this.callback != null) {
            this.callback.onError(request, result, result.getHttpStatus(),
                    result.getErrorMessage());
        }
        notifyFinish(result);
    }

    /**
     * 执行结束
     */
    private void notifyFinish(ApiResult<T> result) {
        if (this.callback != null) {
            this.callback.onFinish(request, result);
        }
    }

    /** 处理成功的请求 */
    private void notifySuccess(ApiResult<T> response) {
        // This is the same result object ApiRequest parsed, so data filled in parseResponse
        // reaches onSuccess.
        response.setRequestCode(requestCode);
        response.setSuccess(silent);
        response.setTipMessage(message);
        response.setBroadcast(broadcast);
        if (this.callback != null) {
            this.callback.onSuccess(request, response);
        }
        notifyFinish(response);
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public Map<String, Object> getParams() {

        return params;
    }

    public BaseRequest<T> setCallback(ResponseListener<T> callback) {
        this.callback = callback;
        return this;
    }

    public boolean isPaging() {
        return paging;
    }

    public void setPaging(boolean paging) {
        this.paging = paging;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }
}
