/*
 * Posts a payment form to the payment URL and turns the reply into a FundState built from a
 * message type and a message. parseNetworkResponse classifies the raw body by its first non-null
 * top-level key. The SUCCESS object and the RETURN object both go through parseResponse to
 * parseFundState. Failures become a ServerError whose synthetic NetworkResponse carries an error
 * code and a message.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.FundState;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundStateRequest extends FormRequest<FundState> {

    public FundStateRequest(HashMap<String, String> paramsMap, ResultCallback<FundState> callback) {
        super(ServerUrls.getPaymentUrl(), paramsMap, callback);
    }

    @Override
    protected FundState parseResponse(JSONObject source) throws JSONException {
        return parseFundState(source);
    }

    @Override
    protected Response<FundState> parseNetworkResponse(NetworkResponse response) {
        // Error code for the synthetic response: -1 by default, -2 for a session timeout.
        int code = -1;
        if(response.data != null && response.data.length > 0) {
            boolean isSuccess = false;
            String msg = null;
            String resultJson = new String(response.data);

            FundState resultData = null;
            try {
                JSONObject result = new JSONObject(resultJson);
                LogHelper.log("result="
                        + result.toString(2));
                // Order matters: SESSION_TIMEOUT beats every other key, EXCEPTION leaves msg null,
                // and ERROR supplies the message.
                if(!result.isNull("SESSION_TIMEOUT")) {
                    code = -2;
                    msg = "SESSION_TIMEOUT";
                } else if(!result.isNull("EXCEPTION")) {
                    // 后台报错
                } else if(!result.isNull("ERROR")) {
                    // 是错误的结果
                    msg = optStringField(result, "ERROR");
                } else if(!result.isNull("SUCCESS")) {
                    // 是成功的结果
                    isSuccess = true;
                    resultData = parseResponse(result.getJSONObject("SUCCESS"));
                } else if(!result.isNull("RETURN")) {
                    JSONObject resultOk = result.getJSONObject("RETURN");
                    // Any RETURN object counts as success without a status check, so whatever
                    // outcome the server reports reaches the caller inside FundState rather than
                    // as an error.
                    isSuccess = true;
                    resultData = parseResponse(resultOk);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // 访问成功，但没解析成功
                LogHelper.log("result parser error="
                        + resultJson);
            }

            // If getJSONObject fails in the SUCCESS branch after isSuccess was set, the result is
            // still a success with resultData left null.
            if(isSuccess) {
                // 解析成功，可能是成功了
                return Response.success(resultData, HttpHeaderParser.parseCacheHeaders(response));
            }
            // 失败的结果
            String errorMsg = msg == null ? "" : msg;
            // Example: {"SESSION_TIMEOUT": true} becomes an error with status -2 and the bytes of
            // "SESSION_TIMEOUT" as its body.
            return Response.error(new ServerError(
                    new NetworkResponse(code, errorMsg.getBytes(), null, true)));
        } else if(response.statusCode < 300){
            // 假设成功了
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            // 访问态失败
            return Response.error(new ServerError(
                    new NetworkResponse(response.statusCode, null, null, true)));
        }
    }

    /**
     * Reads both fields from whichever object it is given, the SUCCESS object or the RETURN
     * object, so they are expected at that level rather than under DATA.
     */
    protected FundState parseFundState(JSONObject source) throws JSONException {
        String code = optStringField(source, "MSG_TYPE");
        String msg = optStringField(source, "MSG");

        return new FundState(code, msg);
    }
}
