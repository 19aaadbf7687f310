/*
 * Posts form parameters to the URL from ServerUrls.getServiceGgzr0004Url and turns the server's
 * JSON reply into a BalanceTillStatus for a ResultCallback. parseNetworkResponse reads the body as
 * JSON and sorts it by envelope key: SESSION_TIMEOUT first, then EXCEPTION, ERROR, SUCCESS or
 * RETURN. It hands the matching object to parseData. A failure becomes a Volley error whose
 * NetworkResponse carries the code as its statusCode and the message as its body bytes.
 */
package com.belvitix.puyitou.net.http.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.BalanceTillStatus;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTillStatusRequest extends FormRequest {
    public BalanceTillStatusRequest(HashMap<String, String> parameters, ResultCallback<BalanceTillStatus> listener) {
        super(ServerUrls.getServiceGgzr0004Url(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    /**
     * Reads DATA with optString, so an embedded object arrives as JSON text, and binds it to
     * BalanceTillStatus with JsonHelper. It then copies the sibling STATUS onto the result; optInt
     * gives 0 when STATUS is absent.
     */
    protected BalanceTillStatus parseData(JSONObject result) throws JSONException {
        BalanceTillStatus balanceTillStatus = JsonHelper.INSTANCE.fromJson(result.optString("DATA"), BalanceTillStatus.class);
        balanceTillStatus.setStatus(result.optInt("STATUS"));
        return balanceTillStatus;
    }

    @Override
    protected Response<BalanceTillStatus> parseNetworkResponse(NetworkResponse response) {
        // An empty body is not parsed: a status of 300 or above becomes an error with that status,
        // and anything lower becomes a success with a null result.
        if(response.data == null || response.data.length <= 0) {
            return response.statusCode >= 300 ? Response.error(new VolleyError(new NetworkResponse(response.statusCode, null, null, true))) : Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        }
        BalanceTillStatus data = null;
        boolean resultFlag = false;
        String result = new String(response.data);
        // These defaults are what an EXCEPTION reply ends with: code -1 and no message.
        int errCode = -1;
        String errMsg = null;
        try {
            JSONObject resultJson = new JSONObject(result);
            String EXCEPTION = resultJson.optString("EXCEPTION");
            if(TextUtils.isEmpty(EXCEPTION))
                LogHelper.log(16, "requesturl >>> " + getUrl() + "\nresult = " + resultJson.toString(2));
            else
                LogHelper.log(19, "requesturl >>> " + getUrl() + "\nEXCEPTION = " + EXCEPTION);
            JSONObject returnJson = null;
            // A top-level SESSION_TIMEOUT is checked before every other key and yields code -2.
            if(!resultJson.isNull("SESSION_TIMEOUT")) {
                errCode = -2;
                errMsg = "SESSION_TIMEOUT";
            } else {
                if(!resultJson.isNull("EXCEPTION")) {
                    // 如果有EXCEPTION字段，则不读取其他字段，直接返回-1
                } else if(!resultJson.isNull("ERROR")) {
                    errCode = -1;
                    errMsg = optStringField(resultJson, "ERROR");
                } else if(!resultJson.isNull("SUCCESS")) {
                    resultFlag = true;
                    data = parseData(resultJson.getJSONObject("SUCCESS"));
                } else if(!resultJson.isNull("RETURN")) {
                    returnJson = resultJson.getJSONObject("RETURN");
                    if(!returnJson.isNull("SESSION_TIMEOUT")) {
                        errCode = -2;
                        errMsg = "SESSION_TIMEOUT";
                    } else {
                        // FLAG decides the outcome: exactly T means success, any other non-empty
                        // value means failure, and an empty FLAG counts as success.
                        if(!TextUtils.isEmpty(optStringField(returnJson, "FLAG"))) {
                            resultFlag = "T".equals(optStringField(returnJson, "FLAG"));
                        } else {
                            resultFlag = true;
                        }
                        // STATUS becomes the error code, but 9 and 8 force success; for example,
                        // FLAG F with STATUS 8 still parses the RETURN object.
                        if(!returnJson.isNull("STATUS")) {
                            errCode = returnJson.getInt("STATUS");
                            // 9,8 认为成功
                            if(errCode == 9 || errCode == 8) resultFlag = true;
                        }
                        if(resultFlag) {
                            data = parseData(returnJson);
                        } else if(!returnJson.isNull("MSG")) {
                            errMsg = optStringField(returnJson, "MSG");
                            // MSG is URL-decoded as UTF-8; if decoding throws, the raw text is
                            // kept.
                            try {
                                errMsg = URLDecoder.decode(errMsg, "utf-8");
                            } catch(UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch(JSONException e) {
            // Parse errors are logged with the raw body; the outcome then depends on resultFlag
            // and errCode as they stood when parsing stopped.
            e.printStackTrace();
            LogHelper.log(16, getUrl(), "result parser error=" + result);
        }
        if(resultFlag) {
            return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            // A failure reports its code through the NetworkResponse status field, and a null
            // message is sent as empty bytes.
            return Response.error(new VolleyError(new NetworkResponse(errCode, (errMsg == null ? "" : errMsg).getBytes(),
                    null, true)));
        }
    }
}
