/*
 * Posts the caller's form map to ServerUrls.getServiceApp0000006Url() and maps the JSON envelope
 * to one TXWithDraw. parseNetworkResponse decodes the body, logs it, selects an outcome by
 * checking SESSION_TIMEOUT, EXCEPTION, ERROR, SUCCESS and RETURN in turn, and sends the chosen
 * object through parseTXWithDraw; parseResponse calls the same mapper.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.TXWithDraw;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads withdrawal fee settings. The response envelope is read here, in
 * parseNetworkResponse(NetworkResponse).
 */
public class TXWithDrawRequest extends FormRequest<TXWithDraw> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseTXWithDraw(json);
    }

    public TXWithDrawRequest(HashMap<String, String> map,
                                         ResultCallback<TXWithDraw> callback) {
        super(ServerUrls.getServiceApp0000006Url(), map, callback);
    }

    @Override
    protected Response<TXWithDraw> parseNetworkResponse(NetworkResponse response) {
        if (response.data != null && response.data.length > 0) {
            String msg = null;
            int statusCode = -1;
            boolean isSuccess = false;
            TXWithDraw result = null;
            String parseResult = new String(response.data);
            try {
                JSONObject object = new JSONObject(parseResult);
                // toString(2) indents by two spaces, and the whole decoded body goes to the log.
                LogHelper.log("result=" + object.toString(2));
                // A timeout yields status -2 with the message SESSION_TIMEOUT; EXCEPTION, or the
                // absence of ERROR, SUCCESS and RETURN, yields -1 with an empty message, because
                // msg is set only by the ERROR and timeout branches and is replaced by "" when
                // still null.
                if (object.isNull("SESSION_TIMEOUT")) {
                    if (object.isNull("EXCEPTION")) {
                        if (!object.isNull("ERROR")) {
                            statusCode = -1;
                            msg = optStringField(object, "ERROR");
                        } else if (!object.isNull("SUCCESS")) {
                            isSuccess = true;
                            result = parseTXWithDraw(object.getJSONObject("SUCCESS"));
                        } else if (!object.isNull("RETURN")) {
                            // The object is fetched before isSuccess is set, so a RETURN that is
                            // not an object becomes a -1 error, while a bad SUCCESS value succeeds
                            // with a null TXWithDraw.
                            JSONObject returnObject = object.getJSONObject("RETURN");
                            isSuccess = true;
                            result = parseTXWithDraw(returnObject);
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
        // Reached for a null or empty body with status 300 or above; the real status code is kept
        // and no data is attached.
        return Response.error(new VolleyError(new NetworkResponse(response.statusCode, null, null, true)));
    }

    /**
     * WITHDRAW_TYPE, the fee maximum and minimum, the free count and WITHDRAW_CLOSE are read as
     * ints, the charge rate and once fee as doubles; the eight values go to the constructor by
     * position and must keep its order.
     */
    protected TXWithDraw parseTXWithDraw(JSONObject json) throws JSONException {
        int withdraw_type = optIntField(json, "WITHDRAW_TYPE");
        int withdraw_fee_max = optIntField(json, "WITHDRAW_FEE_MAX");
        int withdraw_fee_min = optIntField(json, "WITHDRAW_FEE_MIN");
        double withdraw_charge_rate = optDoubleField(json, "WITHDRAW_CHARGE_RATE");
        int withdraw_free_count =  optIntField(json, "WITHDRAW_FREE_COUNT");
        double withdraw_once_fee =optDoubleField(json, "WITHDRAW_ONCE_FEE");
        String withdraw_close_desc = optStringField(json, "WITHDRAW_CLOSE_DESC");
        int withdraw_close =optIntField(json, "WITHDRAW_CLOSE");
        TXWithDraw withDraw = new TXWithDraw(withdraw_type,
                withdraw_fee_max,
                withdraw_fee_min,
                withdraw_charge_rate,
                withdraw_free_count,
                withdraw_once_fee,
                withdraw_close_desc,
                withdraw_close);
        return withDraw;
    }
}
