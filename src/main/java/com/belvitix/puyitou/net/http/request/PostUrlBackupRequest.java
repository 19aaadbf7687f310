/*
 * Posts form parameters to the URL from ServerUrls.getSmsVerifyAltUrl() and turns the reply into
 * either a CZLLResult with POSTURL, FIELDNAME and CONTENT, or a Volley error. parseNetworkResponse
 * replaces Volley's default handling: it checks the top-level keys in a fixed order, picks out the
 * payload and passes it to parseBody. Failures are packed into a synthetic NetworkResponse whose
 * statusCode and data carry an error code and an optional message for the error listener.
 */
package com.belvitix.puyitou.net.http.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.CZLLResult;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * post请求,返回动态post请求数据体
 *
 */
public class PostUrlBackupRequest extends FormRequest<CZLLResult> {

    public PostUrlBackupRequest(HashMap<String, String> params, ResultCallback<CZLLResult> callback) {
        super(ServerUrls.getSmsVerifyAltUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject object) throws JSONException {
        return parseBody(object);
    }

    @Override
    protected Response<CZLLResult> parseNetworkResponse(NetworkResponse response) {
        // An empty or absent body skips JSON handling and is judged only by the HTTP status in the
        // final branch.
        if (response.data != null && response.data.length > 0) {
            String result = new String(response.data);
            CZLLResult entity = null;
            // status 0 means failure. code -1 is the error code reported when no branch sets
            // another one, for example when none of the known keys is present.
            int status = 0;
            int code = -1;
            String msg = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                LogHelper.log("result=" + jsonObject.toString(2));
                // The first non-null key wins, in this order: SESSION_TIMEOUT, EXCEPTION, ERROR,
                // SUCCESS, RETURN.
                if (!jsonObject.isNull("SESSION_TIMEOUT")) {
                    // The error listener receives -2 as the statusCode of the synthetic response.
                    code = -2;
                    msg = "SESSION_TIMEOUT";
                } else if (!jsonObject.isNull("EXCEPTION")) {
                    status = 0;
                } else if (!jsonObject.isNull("ERROR")) {
                    status = 0;
                    msg = optStringField(jsonObject, "ERROR");
                } else if (!jsonObject.isNull("SUCCESS")) {
                    status = 1;
                    entity = parseBody(jsonObject.getJSONObject("SUCCESS"));
                } else if (!jsonObject.isNull("RETURN")) {
                    JSONObject object = jsonObject.getJSONObject("RETURN");
                    // RETURN may wrap its payload in a nested result object; in that case every
                    // field is read from the inner object.
                    if (!object.isNull("result")) object = object.getJSONObject("result");

                    boolean isSuccess = false;
                    // Only a FLAG of exactly "T" counts as success. STATUS and MSG are read only
                    // on failure.
                    if (!TextUtils.isEmpty(optStringField(object, "FLAG")))
                        isSuccess = "T".equals(optStringField(object, "FLAG"));
                    if (isSuccess) {
                        status = 1;
                        entity = parseBody(object);
                    } else {
                        status = 0;
                        if (!object.isNull("STATUS"))
                            code = object.getInt("STATUS");
                        if (!object.isNull("MSG")) {
                            msg = optStringField(object, "MSG");
                            try {
                                // MSG is URL-decoded, so "a+b%21" becomes "a b!". If decoding
                                // fails, the raw text is kept.
                                msg = URLDecoder.decode(msg, "utf-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A body that is not valid JSON leaves status 0, code -1 and msg null, so it ends
                // as an error with empty data.
                e.printStackTrace();
                LogHelper.log("result parser error=" + result);
            }
            if (status != 0) {
                return Response.success(entity, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                byte[] data = (msg == null) ? new byte[0] : msg.getBytes();
                return Response.error(new VolleyError(new NetworkResponse(code, data, null, true)));
            }
        } else {
            // With no body, any HTTP status below 300, such as 204, succeeds with a null result.
            if (response.statusCode < 300) {
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                return Response.error(new VolleyError(new NetworkResponse(response.statusCode, null, null, true)));
            }
        }
    }

    protected CZLLResult parseBody(JSONObject object) throws JSONException {
        String POSTURL = optStringField(object, "POSTURL");
        String FIELDNAME = optStringField(object, "FIELDNAME");
        String CONTENT = optStringField(object, "CONTENT");
        return new CZLLResult(POSTURL, FIELDNAME, CONTENT);
    }
}
