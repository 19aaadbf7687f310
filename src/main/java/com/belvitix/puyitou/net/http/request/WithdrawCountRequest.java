/*
 * Posts the caller's form map to ServerUrls.getService10000091Url() and extracts a single Integer
 * from the JSON envelope. parseNetworkResponse checks SESSION_TIMEOUT, EXCEPTION, ERROR, SUCCESS
 * and RETURN in that order and passes the chosen object to parseWithdrawCount, the same helper
 * parseResponse uses; failures become a VolleyError carrying status -1 or -2.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the withdrawal count. The response envelope is read here, in
 * parseNetworkResponse(NetworkResponse).
 */
public class WithdrawCountRequest extends FormRequest<Integer> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseWithdrawCount(json);
    }

    public WithdrawCountRequest(HashMap<String, String> map,
                               ResultCallback<Integer> callback) {
        super(ServerUrls.getService10000091Url(), map, callback);
    }

    @Override
    protected Response<Integer> parseNetworkResponse(NetworkResponse response) {
        if (response.data != null && response.data.length > 0) {
            String msg = null;
            int statusCode = -1;
            boolean isSuccess = false;
            Integer result = null;
            // No charset is given, so the platform default charset decodes the bytes.
            String parseResult = new String(response.data);
            try {
                JSONObject object = new JSONObject(parseResult);
                LogHelper.log("result=" + object.toString(2));
                if (object.isNull("SESSION_TIMEOUT")) {
                    if (object.isNull("EXCEPTION")) {
                        if (!object.isNull("ERROR")) {
                            statusCode = -1;
                            msg = optStringField(object, "ERROR");
                        } else if (!object.isNull("SUCCESS")) {
                            // isSuccess is set first, so if parseWithdrawCount throws, the request
                            // still reports success with a null count.
                            isSuccess = true;
                            result = parseWithdrawCount(object.getJSONObject("SUCCESS"));
                        } else if (!object.isNull("RETURN")) {
                            JSONObject returnObject = object.getJSONObject("RETURN");
                            isSuccess = true;
                            result = parseWithdrawCount(returnObject);
                        } else {
                            statusCode = -1;
                        }
                    } else {
                        statusCode = -1;
                    }
                } else {
                    msg = "SESSION_TIMEOUT";
                    statusCode = -2;
                }
            } catch (JSONException e) {
                // a failure while reading the result body still reports success, without data
                e.printStackTrace();
                LogHelper.log("result parser error=" + parseResult);
            }
            if (isSuccess) {
                // A null result here is still a success and differs from a zero count: it comes
                // from a missing or empty withdrawCount array, or from a parse error after
                // isSuccess was set.
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                if (msg == null) {
                    msg = "";
                }
                return Response.error(new VolleyError(new NetworkResponse(statusCode,
                        msg.getBytes(), null, true)));
            }
        } else if (response.statusCode < 300) {
            // 正常情况
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        }
        // A null or empty body with status 300 or more reports the HTTP status itself, with no
        // message bytes.
        return Response.error(new VolleyError(new NetworkResponse(response.statusCode, null, null, true)));
    }

    /**
     * Only the first element of withdrawCount is read: {"withdrawCount":[3,5]} gives 3, while an
     * empty array, a missing key or a JSON null gives null. A value that is not an array, or a
     * first element that getInt cannot turn into an int, throws JSONException.
     */
    protected Integer parseWithdrawCount(JSONObject object) throws JSONException {
        if (!object.isNull("withdrawCount")) {
            JSONArray array = object.getJSONArray("withdrawCount");
            if (array != null && array.length() > 0) {
                return array.getInt(0);
            }
        }
        return null;
    }
}
