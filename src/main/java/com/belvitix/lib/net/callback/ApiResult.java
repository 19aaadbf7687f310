/*
 * Mutable holder for one request's outcome. ApiRequest fills it while parsing, and BaseRequest
 * updates it before each callback. httpStatus decides transport-level success through
 * isHttpSuccess, status carries the server's business code, and data, list and rawBody carry the
 * payload for the listener.
 */
package com.belvitix.lib.net.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApiResult<T> implements Serializable {
    private String errorMessage;
    private String rawBody;

    private int httpStatus;
    private boolean success;
    private int requestCode;
    private boolean silent;
    private boolean broadcast = true;
    private CharSequence tipMessage;
    private int total;

    private int status;
    private T data;
    private ArrayList<T> list = new ArrayList<>();

    public String getRawBody() {
        return rawBody;
    }

    public void setRawBody(String rawBody) {
        this.rawBody = rawBody;
    }

    @Nullable
    public T getData() {
        return data;
    }

    /**
     * A null argument is ignored, so once data is set it cannot be cleared through this method.
     */
    public void setData(@Nullable T data) {
        if (data != null) {
            this.data = data;
        }
    }

    @NonNull
    public List<T> getList() {
        return list;
    }

    /**
     * Copies the elements into the list this object owns. A null or empty argument leaves the
     * current contents, so [a, b] followed by [] still returns [a, b].
     */
    public void setList(@Nullable List<T> list) {
        if (list != null && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
        }
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Stores an empty string for null, so the getter returns null only if this setter has never
     * been called.
     */
    public void setErrorMessage(@Nullable String message) {
        this.errorMessage = message == null ? "" : message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;

    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    /**
     * Any positive value counts: 1 and 200 both pass, while 0, -1, -2 and -999 fail.
     */
    public boolean isHttpSuccess() {
        return httpStatus > 0;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public CharSequence getTipMessage() {
        return tipMessage;
    }

    /**
     * A non-empty tip also sets success to true, overriding an earlier setSuccess(false). An empty
     * or null tip leaves success as it was.
     */
    public void setTipMessage(CharSequence tipMessage) {
        if (StringUtils.isNotEmpty(tipMessage)) {
            setSuccess(true);
        }
        this.tipMessage = tipMessage;
    }

    public boolean isBroadcast() {
        return broadcast;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }
}
