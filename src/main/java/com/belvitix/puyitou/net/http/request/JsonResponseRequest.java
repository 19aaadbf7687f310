/*
 * Adapts a Volley JSON request to a ResultCallback and to the server's envelope format.
 * parseNetworkResponse checks the body for the keys SESSION_TIMEOUT, EXCEPTION, ERROR, SUCCESS and
 * RETURN in that order and hands the chosen inner object to the subclass's parseResponse. A
 * failure is rewrapped as a VolleyError whose synthetic NetworkResponse carries the error code as
 * status, the error text as body and the FLAG in a flag header. The error listener built in the
 * constructor reads those three back and routes them to the callback. The static opt*Field helpers
 * read fields with fixed fallbacks.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import android.text.TextUtils;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.AppUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseRequest<T> extends JsonRequest<T> {

    public JsonResponseRequest(int method, String url, String tag, final ResultCallback<T> callback) {
        // With a null callback, both listeners do nothing.
        super(method, url, tag, new Response.Listener<T>() {

            @Override
            public void onResponse(T response) {
                if (callback != null) {
                    callback.onSuccess(response);
                    // onComplete runs after the outcome callback on both the success and the error
                    // path.
                    callback.onComplete();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // The status stays -1 when Volley has no response at all, as on a connection
                    // failure; otherwise it is the code set by parseNetworkResponse or the HTTP
                    // status.
                    int status = -1;
                    String flag = null;
                    String message = null;
                    if (error != null && error.networkResponse != null) {
                        status = error.networkResponse.statusCode;
                        if (error.networkResponse.data != null) {
                            // The bytes are decoded with the platform default charset, which is
                            // UTF-8 on Android; for envelope errors they hold the error text
                            // written by parseNetworkResponse.
                            message = new String(error.networkResponse.data);
                        }
                        if (error.networkResponse.headers != null) {
                            // This header holds the RETURN FLAG that parseNetworkResponse put into
                            // its synthetic response.
                            flag = error.networkResponse.headers.get("flag");
                        }
                    }
                    // Only a ResultCallbackAdapter gets the detailed call with the flag, and it
                    // still receives plain onFailure first; other callbacks, or an empty flag, get
                    // onFailure alone.
                    if (StringUtils.isNotEmpty(flag) && callback instanceof ResultCallback.ResultCallbackAdapter) {
                        ((ResultCallback.ResultCallbackAdapter) callback).onFailure(status, message);
                        ((ResultCallback.ResultCallbackAdapter) callback).onFailureDetailed(flag, status, message);
                    } else {
                        callback.onFailure(status, message);
                    }
                    callback.onComplete();
                }
            }
        });
        LogHelper.log("url=" + url);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        // If the http.agent property is unset, concatenation puts the text null before the suffix.
        String userAgent = System.getProperty("http.agent") + "/PuYiTou/" + AppUtils.getVersionName();
        headers.put("User-Agent", userAgent);
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // An empty or missing body is judged by HTTP status alone: below 300 delivers a null
        // result, anything else an error with that status and no body.
        if (response.data != null && response.data.length > 0) {
            String utf8String = new String(response.data);
            String errorText = null;
            int errorCode = -1;
            String flag = null;
            boolean success = false;
            T result = null;
            String exception = null;
            try {
                JSONObject json = new JSONObject(utf8String);
                exception = json.optString("EXCEPTION");
                if (TextUtils.isEmpty(exception)) {
                    LogHelper.log(16, "requesturl >>> " + this.getUrl()+"\nresult = " + json.toString(2));
                } else {
                    LogHelper.log(19, "requesturl >>> " + this.getUrl()+"\nEXCEPTION = " + exception);
                }
                // isNull is also true for absent keys, and the fixed order means a body holding
                // both SESSION_TIMEOUT and SUCCESS is treated as a timeout.
                if (!json.isNull("SESSION_TIMEOUT")) {
                    errorText = "SESSION_TIMEOUT";
                    // -2 sets a session timeout apart from the default status of -1.
                    errorCode = -2;
                } else if (!json.isNull("EXCEPTION")) {
                    // A server exception is only logged; the error text stays empty
                } else if (!json.isNull("ERROR")) {
                    errorText = optStringField(json, "ERROR");
                } else if (!json.isNull("SUCCESS")) {
                    // A parse failure here still counts as success, with a null result
                    success = true;
                    result = (T) parseResponse(json.getJSONObject("SUCCESS"));
                } else if (!json.isNull("RETURN")) {
                    JSONObject retJson = json.getJSONObject("RETURN");
                    if (!retJson.isNull("SESSION_TIMEOUT")) {
                        errorText = "SESSION_TIMEOUT";
                        errorCode = -2;
                    } else {
                        // Without a FLAG the response counts as success
                        success = true;
                        if (!TextUtils.isEmpty(optStringField(retJson, "FLAG"))) {
                            flag = optStringField(retJson, "FLAG");
                            // Example: FLAG T gives success; FLAG F with STATUS 3 and MSG a%20b
                            // gives an error with code 3, text a b and flag F.
                            success = "T".equals(flag);
                        }
                        if (success) {
                            result = (T) parseResponse(retJson);
                        } else {
                            if (!retJson.isNull("STATUS")) {
                                errorCode = retJson.getInt("STATUS");
                            }
                            if (!retJson.isNull("MSG")) {
                                errorText = optStringField(retJson, "MSG");
                                try {
                                    // On a malformed escape, the raw MSG is kept as the error
                                    // text.
                                    errorText = URLDecoder.decode(errorText, "utf-8");
                                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e1) {
                // A body that is not a JSON object, or a field of the wrong type, lands here;
                // whatever was set before the throw still decides the outcome below.
                e1.printStackTrace();
                LogHelper.log(16, getUrl(), "result parser error=" + utf8String);
            }
            if (success) {
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            }
            if (errorText == null) {
                // An empty string lets getBytes run and gives the callback empty text, for example
                // when the body has none of the envelope keys.
                errorText = "";
            }
            Map<String, String> extra = new HashMap<>();
            extra.put("flag", flag);
            // The extra map carries the flag header, null when no FLAG was read; the error
            // listener reads status, body and flag back from it.
            return Response.error(new VolleyError(new NetworkResponse(errorCode, errorText.getBytes(), extra, true)));
        } else if (response.statusCode < 300) {
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            return Response.error(new VolleyError(new NetworkResponse(response.statusCode, null, null, true)));
        }
    }

    /**
     * Receives the SUCCESS object or the RETURN object and returns the value passed to onSuccess;
     * a JSONException thrown here leaves a null success result.
     */
    protected abstract Object parseResponse(JSONObject response) throws JSONException;

    /**
     * These helpers return a fallback when the field is absent or JSON null: null, false or -1, so
     * a stored -1 cannot be told apart from an absent number.
     */
    public static String optStringField(JSONObject json, String name) throws JSONException {
        if (!json.isNull(name)) {
            return json.getString(name);
        }
        return null;
    }

    public static boolean optBooleanField(JSONObject json, String name) throws JSONException {
        if (!json.isNull(name)) {
            return json.getBoolean(name);
        }
        return false;
    }

    public static int optIntField(JSONObject json, String name) throws JSONException {
        if (!json.isNull(name)) {
            return json.getInt(name);
        }
        return -1;
    }

    public static double optDoubleField(JSONObject json, String name) throws JSONException {
        if (!json.isNull(name)) {
            return json.getDouble(name);
        }
        return -1;
    }

    /**
     * def is the charset name, UTF-8 when null; an unknown charset becomes an
     * IllegalArgumentException, the same type URLDecoder throws for malformed escapes.
     */
    public static String decodeUrl(String s, String def) {
        if (def == null) {
            def = "UTF-8";
        }
        try {
            return URLDecoder.decode(s, def);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String passThrough(String s) {
        return s;
    }


}
