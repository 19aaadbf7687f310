/*
 * Volley request that sends the listener's parameters as a URL-encoded body and turns the reply
 * into an ApiResult. parseNetworkResponse passes the body to parseBody, which classifies it by its
 * JSON fields and lets the BaseRequest listener fill in data through parseSafely. A result with a
 * positive httpStatus is delivered as a success. Otherwise the result's status and error message
 * are wrapped in a VolleyError, and Volley hands that to the error listener given in the
 * constructor.
 */
package com.belvitix.lib.net.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.config.DebugFlags;
import com.belvitix.lib.utils.AppUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest<T> extends Request {

    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", "UTF-8");

    private BaseRequest<T> listener;

    public ApiRequest(int method, String url, BaseRequest<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * Volley passes in the value given to Response.success, and here that value is only ever an
     * ApiResult.
     */
    @Override
    protected void deliverResponse(Object response) {
        notifyListener((ApiResult<T>) response);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<ApiResult<T>> parseNetworkResponse(NetworkResponse response) {
        String json = new String(response.data);
        JSONObject jsonObject = null;
        ApiResult<T> result = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                jsonObject = new JSONObject(json);
                LogHelper.log(16, "class = " + LogHelper.formatClass(listener.getClass(), 20) + "\nurl  =  " + getUrl() + "\n" + jsonObject.toString(2));
            }
            result = parseBody(jsonObject, json, response);
        } catch (Exception e) {
            LogHelper.log(19, "BaseRequest", e);
        }
        if (result != null) {
            // Success means a positive httpStatus: 1 for errorCode T or a rows field, or the raw
            // status code when the body is empty. errorCode F gives 0 and status -2 gives -2, so
            // both count as errors.
            if (result.isHttpSuccess()) {
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            }
            // The raw body travels in the error response's headers under rawData, where
            // BaseRequest.notifyError reads it back. The error message becomes the response data.
            HashMap<String, String> map = new HashMap<>(1);
            map.put("rawData", json);
            return Response.error(new VolleyError(
                new NetworkResponse(result.getHttpStatus(), result.getErrorMessage().getBytes(), map, true)));
        }
        return Response.error(new VolleyError(
            new NetworkResponse(-999, "服务器请求失败".getBytes(), null, true)));
    }

    private ApiResult<T> parseBody(JSONObject jsonObject, String json, NetworkResponse response) throws JSONException {
        ApiResult<T> result = new ApiResult<>();
        if (response.data == null || response.data.length <= 0) {
            if (response.statusCode < 300) {
                result.setHttpStatus(response.statusCode);
                result.setStatus(response.statusCode);
                result.setRawBody(json);
                return result;
            }
            result.setHttpStatus(response.statusCode);
            return result;
        }
        if (jsonObject == null) {
            result.setHttpStatus(-999);
            result.setErrorMessage("服务器请求失败");
            result.setRawBody(json);
            return result;
        }
        // A non-empty rows field counts as success. No data string or object is passed on, so
        // parseResponse sees only rawBody.
        if (!TextUtils.isEmpty(jsonObject.optString("rows"))) {
            result.setHttpStatus(1);
            result.setErrorMessage("服务器请求失败");
            result.setRawBody(json);
            dispatchParsed(result, null, null);
            return result;
        }
        result.setRawBody(json);

        // errorCode defaults to F when it is missing, so only an explicit T marks success. status
        // -2 overrides that: {"errorCode":"T","status":-2} gives httpStatus -2.
        String successKey = jsonObject.optString("errorCode", "F");
        String message = jsonObject.optString("errorMessage");
        int businessStatus = jsonObject.optInt("status");
        if (businessStatus == -2) {
            result.setHttpStatus(-2);
        } else {
            result.setHttpStatus(TextUtils.equals(successKey, "T") ? 1 : 0);
        }
        result.setErrorMessage(message);
        result.setStatus(businessStatus);
        result.setSilent(listener != null && listener.getPageNo() > 1);
        result.setTotal(jsonObject.optInt("total"));
        // data is passed both as an object, which is null when data is not a JSON object, and as
        // its string form, so parseResponse can handle objects, arrays or plain values.
        JSONObject dataObject = jsonObject.optJSONObject("data");
        String dataString = jsonObject.optString("data");
        dispatchParsed(result, dataString, dataObject);
        return result;

    }

    /**
     * parseSafely catches exceptions from parseResponse, so a parser that throws does not turn the
     * reply into the -999 error.
     */
    void dispatchParsed(@NonNull ApiResult<T> result, @Nullable String dataString, @Nullable JSONObject dataObject) {
        if (listener != null) {
            listener.parseSafely(result, dataString, dataObject);
        }

    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        headers.put("User-Agent", System.getProperty("http.agent") + "/DemoApp/" + AppUtils.getVersionName());
        return headers;
    }

    protected void notifyListener(ApiResult<T> response) {
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, Object> params = listener == null ? null : listener.getParams();
        params = addPagingParams(params);
        if (DebugFlags.DEBUG_ENABLED) {
            LogHelper.log(16, "url  >>>  " + getUrl());
        }
        return encodeBody(params);
    }

    /**
     * Builds key=value pairs joined by &. Each side is UTF-8 URL-encoded, and values are turned
     * into text with String.valueOf. {PAGE_NO=2, q=a b} becomes PAGE_NO=2&q=a+b, in the map's
     * iteration order.
     */
    private byte[] encodeBody(Map<String, Object> params) {
        StringBuilder encodedParams = new StringBuilder();
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            encodedParams.append(urlEncode(entry.getKey(), null));
            encodedParams.append('=');
            encodedParams.append(urlEncode(String.valueOf(entry.getValue()), null));
            if (iterator.hasNext()) {
                encodedParams.append('&');
            }
        }
        if (DebugFlags.DEBUG_ENABLED) {
            String logBody = encodedParams.toString().replace("&", ";\n");
            LogHelper.log(16, "class = " + LogHelper.formatClass(listener.getClass(), 20)
                + "\nurl  = " + getUrl()
                + "\nbody = " + (StringUtils.isNotEmpty((CharSequence) logBody) ? "\n{\t\n" + logBody + "\n\t}\n" : ""));
        }
        return encodedParams.toString().getBytes();
    }

    /**
     * Adds PAGE_NO and PAGE_SIZE only when paging is on and pageNo is not -1, and never overwrites
     * values the subclass put in during fillParams. With pageNo 3 and size 10, it adds PAGE_NO=3
     * and PAGE_SIZE=10.
     */
    private Map<String, Object> addPagingParams(Map<String, Object> params) {
        if (params == null) {
            return null;
        }
        boolean paging = listener != null && listener.getPageNo() != -1 && listener.isPaging();
        if (paging) {
            if (!params.containsKey("PAGE_NO")) {
                params.put("PAGE_NO", listener.getPageNo());
            }
            if (!params.containsKey("PAGE_SIZE")) {
                params.put("PAGE_SIZE", listener.getPageSize());
            }
        }
        return params;
    }

    private String urlEncode(String url, String encoding) {
        try {
            return URLEncoder.encode(url, encoding == null ? "UTF-8" : encoding);
        } catch (UnsupportedEncodingException uee) {
            throw new IllegalArgumentException(uee);
        }
    }
}
