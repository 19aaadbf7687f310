/*
 * Posts form parameters to the URL from ServerUrls.getSmsVerifyUrl() and builds a CZLLResult from
 * POSTURL, FIELDNAME and CONTENT, or produces a Volley error. parseNetworkResponse decodes the
 * body, walks the known top-level keys in order, and sends the chosen payload object to parseBody.
 * The code and message of a failure travel to the error listener inside a synthetic
 * NetworkResponse.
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
public class PostUrlRequest extends FormRequest<CZLLResult> {

    public PostUrlRequest(HashMap<String, String> params, ResultCallback<CZLLResult> callback) {
        super(ServerUrls.getSmsVerifyUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject object) throws JSONException {
        return parseBody(object);
    }

    @Override
    protected Response<CZLLResult> parseNetworkResponse(NetworkResponse response) {
        // Without body bytes there is nothing to parse, so the outcome depends only on the HTTP
        // status code in the else branch.
        if (response.data != null && response.data.length > 0) {
            String result = new String(response.data);
            CZLLResult entity = null;
            // These defaults describe a failure with code -1 and no message, which is the result
            // when no branch below changes them.
            int status = 0;
            int code = -1;
            String msg = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                LogHelper.log("result=" + jsonObject.toString(2));
                // The order of the keys matters: SESSION_TIMEOUT is checked before EXCEPTION,
                // ERROR, SUCCESS and RETURN, and only the first key that is present and not null
                // is handled.
                if (!jsonObject.isNull("SESSION_TIMEOUT")) {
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
                    // An inner result object, when present, replaces RETURN as the source of FLAG,
                    // STATUS, MSG and the payload fields.
                    if (!object.isNull("result")) object = object.getJSONObject("result");

                    boolean isSuccess = false;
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
                                msg = URLDecoder.decode(msg, "utf-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogHelper.log("result parser error=" + result);
            }
            if (status != 0) {
                return Response.success(entity, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // The message bytes use the platform default charset; a null message becomes an
                // empty array.
                byte[] data = (msg == null) ? new byte[0] : msg.getBytes();
                return Response.error(new VolleyError(new NetworkResponse(code, data, null, true)));
            }
        } else {
            // For an empty body, a status code from 300 upward, such as 500, becomes an error that
            // carries that HTTP code.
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
