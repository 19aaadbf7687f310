/*
 * Loads the supported bank list from the fund product list URL. parseNetworkResponse reads the raw
 * body as one JSON object and picks the outcome from its first non-null top-level key. The SUCCESS
 * or RETURN object then goes through parseResponse to parseSupportBankList, which hands each
 * element of its rows array to BankJsonParser. Error outcomes become a ServerError whose synthetic
 * NetworkResponse carries a code and a message.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.SupportBank;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.parser.BankJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportBankListRequest extends FormRequest<ArrayList<SupportBank>> {

    public SupportBankListRequest(HashMap<String, String> paramsMap, ResultCallback<ArrayList<SupportBank>> callback) {
        super(ServerUrls.getFundProductListUrl(), paramsMap, callback);
    }

    @Override
    protected ArrayList<SupportBank> parseResponse(JSONObject source) throws JSONException {
        return parseSupportBankList(source);
    }

    @Override
    protected Response<ArrayList<SupportBank>> parseNetworkResponse(NetworkResponse response) {
        // Error code for the synthetic response: -1 by default, -2 for a session timeout.
        int code = -1;
        if(response.data != null && response.data.length > 0) {
            boolean isSuccess = false;
            String msg = null;
            // Uses the platform default charset rather than a charset from the response headers.
            String resultJson = new String(response.data);

            ArrayList<SupportBank> resultData = null;
            try {
                JSONObject result = new JSONObject(resultJson);
                LogHelper.log("result="
                        + result.toString(2));
                // SESSION_TIMEOUT wins over every other key, and an EXCEPTION reply leaves both
                // msg and code at their defaults.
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
                    // A RETURN object is accepted without checking any status field, so the bank
                    // list is whatever its rows array holds.
                    isSuccess = true;
                    resultData = parseResponse(resultOk);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // 访问成功，但没解析成功
                LogHelper.log("result parser error="
                        + resultJson);
            }

            // If getJSONObject fails after isSuccess was set, a success with null data is still
            // returned.
            if(isSuccess) {
                // 解析成功，可能是成功了
                return Response.success(resultData, HttpHeaderParser.parseCacheHeaders(response));
            }
            // 失败的结果
            String errorMsg = msg == null ? "" : msg;
            // Example: {"SESSION_TIMEOUT": true} becomes an error with status -2 and the bytes of
            // "SESSION_TIMEOUT" as its body. An EXCEPTION reply gives status -1 and an empty body.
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

    protected ArrayList<SupportBank> parseSupportBankList(JSONObject source) throws JSONException {
        ArrayList<SupportBank> bankList = new ArrayList<>();
        // A missing or null rows key yields an empty list, not null. This differs from an empty
        // reply body, which gives success with null data.
        if(!source.isNull("rows")) {
            JSONArray rows = source.getJSONArray("rows");
            int size = rows.length();
            // Each row must be a JSON object, or getJSONObject throws. The exception reaches
            // parseNetworkResponse, which then delivers null data in place of a partial list.
            for (int i = 0; i < size; i++) {
                bankList.add(BankJsonParser.parseSupportBank(rows.getJSONObject(i)));
            }
        }

        return bankList;
    }
}
