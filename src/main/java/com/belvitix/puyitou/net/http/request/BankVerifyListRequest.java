/*
 * Posts form parameters to the URL from ServerUrls.getService7700118Url and turns the reply into a
 * list of BankVerify entries. parseNetworkResponse unwraps a SESSION_TIMEOUT, EXCEPTION, ERROR,
 * SUCCESS or RETURN envelope, and parseData walks the DATA array. Errors travel as a Volley error
 * whose NetworkResponse holds the code as its status and the message as its body bytes.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.BankVerify;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankVerifyListRequest extends FormRequest {
    public BankVerifyListRequest(HashMap<String, String> parameters, ResultCallback<ArrayList<BankVerify>> listener) {
        super(ServerUrls.getService7700118Url(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    /**
     * Builds one BankVerify per DATA element from CHANNEL_CODE, SIMPLE_NAME, REMARK and ERROR_MSG,
     * in server order. A missing or JSON-null DATA gives an empty list, while a DATA that is not
     * an array of objects throws JSONException.
     */
    protected ArrayList<BankVerify> parseData(JSONObject result) throws JSONException {
        ArrayList<BankVerify> datas = new ArrayList<>();
        if(result.isNull("DATA")) {
        } else {
            JSONArray jsonArray = result.getJSONArray("DATA");
            int len = jsonArray.length();
            for(int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int CHANNEL_CODE = optIntField(jsonObject, "CHANNEL_CODE");
                String SIMPLE_NAME = optStringField(jsonObject, "SIMPLE_NAME");
                String REMARK = optStringField(jsonObject, "REMARK");
                String ERROR_MSG = optStringField(jsonObject, "ERROR_MSG");
                datas.add(new BankVerify(CHANNEL_CODE, SIMPLE_NAME, REMARK, ERROR_MSG));
            }
        }
        return datas;
    }

    @Override
    protected Response<ArrayList<BankVerify>> parseNetworkResponse(NetworkResponse response) {
        if(response.data == null || response.data.length <= 0) {
            // For an empty body, a status of 300 or above is an error with that status; otherwise
            // it is a success with a null list.
            return response.statusCode >= 300 ? Response.error(new VolleyError(new NetworkResponse(response.statusCode, null, null, true))) : Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        }
        ArrayList<BankVerify> data = null;
        boolean resultFlag = false;
        String result = new String(response.data);
        int errCode = -1;
        String errMsg = null;
        try {
            JSONObject resultJson = new JSONObject(result);
            LogHelper.log("result=" + resultJson.toString(2));
            JSONObject returnJson = null;
            // A top-level SESSION_TIMEOUT is checked first and maps to code -2.
            if(!resultJson.isNull("SESSION_TIMEOUT")) {
                errCode = -2;
                errMsg = "SESSION_TIMEOUT";
            } else {
                // An EXCEPTION reply leaves code -1 and no message, so the caller gets an error
                // with an empty body.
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
                    // Unlike in BalanceTillStatusRequest, a RETURN object counts as success
                    // without any FLAG or STATUS check.
                    resultFlag = true;
                    data = parseData(returnJson);
                }
            }
        } catch(JSONException e) {
            // JSON errors are logged together with the raw body text.
            e.printStackTrace();
            LogHelper.log("result parser error=" + result);
        }
        if(resultFlag) {
            return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            return Response.error(new VolleyError(new NetworkResponse(errCode, (errMsg == null ? "" : errMsg).getBytes(),
                    null, true)));
        }
    }
}
