/*
 * Posts the form to the task endpoint and judges the reply by status keys rather than by a single
 * parse step. parseNetworkResponse checks SESSION_TIMEOUT, EXCEPTION, ERROR, SUCCESS and RETURN in
 * that order. It turns the object under SUCCESS or RETURN into an InvalidCardInfo through
 * parseInvalidCardInfo, and reports other outcomes as a VolleyError whose status and body carry
 * the code and message.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Response;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.InvalidCardInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InvalidCardInfoRequest extends FormRequest {
    public InvalidCardInfoRequest(HashMap<String, String> params, ResultCallback<InvalidCardInfo> listener) {
        super(ServerUrls.getTaskUrl(), params, listener);
    }

    /**
     * When the body is non-empty, the outcome depends only on its keys and not on the HTTP status.
     */
    @Override
    protected Response<InvalidCardInfo> parseNetworkResponse(NetworkResponse response) {
        if (response.data != null && response.data.length > 0) {
            String parsed = new String(response.data);
            boolean success = false;
            InvalidCardInfo result = null;
            // The value -1 covers every failure except a session timeout, including unparseable
            // JSON and a body with none of the known keys.
            int errorCode = -1;
            String errorMessage = null;
            try {
                JSONObject json = new JSONObject(parsed);
                LogHelper.log("result=" + json.toString(2));
                // The first key that matches decides the outcome, so a body holding both
                // SESSION_TIMEOUT and SUCCESS is reported as a timeout with code -2. isNull is
                // true for a missing key as well as for a JSON null.
                if (!json.isNull("SESSION_TIMEOUT")) {
                    errorCode = -2;
                    errorMessage = "SESSION_TIMEOUT";
                } else if (!json.isNull("EXCEPTION")) {
                    // reported as an error without a message
                } else if (!json.isNull("ERROR")) {
                    errorMessage = optStringField(json, "ERROR");
                } else if (!json.isNull("SUCCESS")) {
                    // a body that fails to parse still counts as a success, with no result
                    success = true;
                    JSONObject jsonObject = json.getJSONObject("SUCCESS");
                    result = parseInvalidCardInfo(jsonObject);
                } else if (!json.isNull("RETURN")) {
                    JSONObject jsonObject = json.getJSONObject("RETURN");
                    success = true;
                    result = parseInvalidCardInfo(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogHelper.log("result parser error=" + parsed);
            }
            if (success) {
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            }
            // The message becomes the error body bytes, so it cannot stay null; a body with no
            // known key ends here with code -1 and an empty body.
            if (errorMessage == null) errorMessage = "";
            return Response.error(new VolleyError(new NetworkResponse(errorCode, errorMessage.getBytes(), null, true)));
        }
        // With no body, a status below 300, such as 204, succeeds with a null result, while a 404
        // becomes an error carrying 404.
        if (response.statusCode < 300) {
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        }else {
            return Response.error(new VolleyError(new NetworkResponse(response.statusCode, null, null, true)));
        }
    }

    /**
     * Reads six fields and passes them to the InvalidCardInfo constructor in this order;
     * YINGTI_ACCOUNT is the only one read as a number.
     */
    protected InvalidCardInfo parseInvalidCardInfo(JSONObject js) throws JSONException {
        String bankName = optStringField(js, "BANK_NO");
        String bankCard = optStringField(js, "PHONENUM");
        String bankId = optStringField(js, "BANK_SIMPLE_NAME");
        double bankAccount = optDoubleField(js, "YINGTI_ACCOUNT");
        String type = optStringField(js, "IDCARD_NO");
        String key = optStringField(js, "REALNAME");
        InvalidCardInfo invalidCard = new InvalidCardInfo(bankName, bankCard, bankId, bankAccount, type, key);
        return invalidCard;
    }

    @Override
    protected Object parseResponse(JSONObject response) throws JSONException {
        return parseInvalidCardInfo(response);
    }
}
