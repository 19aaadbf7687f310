/*
 * Posts the caller's form parameters to a fund-service URL and overrides Volley's
 * parseNetworkResponse to classify the raw body itself. The body is read as one JSON object, and
 * its first non-null top-level key decides the outcome. A success payload goes through
 * parseResponse to parseFundRollOutBalance, which reads the DATA object. A failure becomes a
 * ServerError whose synthetic NetworkResponse carries a code and a message. A RETURN reply counts
 * as success only when MSG_CODE is 5.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.FundRollOutBalanceBean;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundRollOutBalanceRequest extends FormRequest<FundRollOutBalanceBean> {

    public FundRollOutBalanceRequest(HashMap<String, String> paramsMap, ResultCallback<FundRollOutBalanceBean> callback) {
        super(ServerUrls.getFundService7700045Url(), paramsMap, callback);
    }

    @Override
    protected FundRollOutBalanceBean parseResponse(JSONObject source) throws JSONException {
        return parseFundRollOutBalance(source);
    }

    @Override
    protected Response<FundRollOutBalanceBean> parseNetworkResponse(NetworkResponse response) {
        // -1 is the default error code and -2 marks a session timeout. A failed RETURN replaces it
        // with the server's MSG_CODE.
        int code = -1;
        // An empty or missing body is not an error by itself: a status below 300 yields success
        // with null data, and any other status yields an error carrying that status and no body.
        if(response.data != null && response.data.length > 0) {
            boolean isSuccess = false;
            String msg = null;
            // Decoded with the platform default charset, not a charset taken from the response
            // headers.
            String resultJson = new String(response.data);
            FundRollOutBalanceBean resultData = null;
            try {
                JSONObject result = new JSONObject(resultJson);
                LogHelper.log("result="
                        + result.toString(2));
                // Keys are tested in this order and only the first non-null one is acted on, so a
                // body holding both SESSION_TIMEOUT and SUCCESS is treated as a timeout.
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
                    // isSuccess is set before parsing, so a SUCCESS without a DATA object throws
                    // here and still ends as a success with null data.
                    resultData = parseResponse(result.getJSONObject("SUCCESS"));
                } else if(!result.isNull("RETURN")) {
                    JSONObject resultOk = result.getJSONObject("RETURN");
                    if(!resultOk.isNull("SESSION_TIMEOUT")) {
                        code = -2;
                        msg = "SESSION_TIMEOUT";
                    } else {
                        // Example: RETURN {MSG_CODE: 5, DATA: {...}} succeeds, while RETURN
                        // {MSG_CODE: 7, MSG: "a%20b"} ends as an error with code 7 and message "a
                        // b".
                        if(optIntField(resultOk, "MSG_CODE") == 5) {
                            isSuccess = true;
                        }
                        if(isSuccess) {
                            resultData = parseResponse(resultOk);
                        } else {
                            if(!resultOk.isNull("MSG_CODE")) {
                                // getInt throws on a non-numeric MSG_CODE, and the error then
                                // keeps code -1 and a null message.
                                code = resultOk.getInt("MSG_CODE");
                            }
                            if (!resultOk.isNull("MSG")) {
                                msg = optStringField(resultOk, "MSG");
                                // 解码失败时保留原始消息
                                msg = URLDecoder.decode(msg, "utf-8");
                            }
                        }
                    }
                }

            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
                // 访问成功，但没解析成功
                LogHelper.log("result parser error="
                        + resultJson);
            }

            // EXCEPTION, an unparsable body, or a body with none of the known keys all fall
            // through to an error with code -1 and an empty message.
            if(isSuccess) {
                // 解析成功，可能是成功了
                return Response.success(resultData, HttpHeaderParser.parseCacheHeaders(response));
            }
            // 失败的结果
            String errorMsg = msg == null ? "" : msg;
            // The status slot of the synthetic response holds the code and its body holds the
            // message bytes, so error handlers read both from there.
            return Response.error(new ServerError(
                    new NetworkResponse(code, errorMsg.getBytes(), null, true)));
        } else if(response.statusCode < 300){
            // 访问成功但没数据
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            // 访问态失败
            return Response.error(new ServerError(
                    new NetworkResponse(response.statusCode, null, null, true)));
        }
    }
    /**
     * The class literal is enough because the bean is not generic. DATA must be a JSON object
     * here.
     */
    protected FundRollOutBalanceBean parseFundRollOutBalance(JSONObject source) throws JSONException {
        return PYTApp.gson.fromJson(source.getJSONObject("DATA").toString(), FundRollOutBalanceBean.class);
    }

}
