/*
 * Fetches four value and income figures from the 90001 service and turns them into a QGInfo.
 * parseNetworkResponse replaces the base parsing in four steps. It strips string escaping from the
 * raw body, then tests the top-level keys in a fixed order. It hands the SUCCESS.RESULT or RETURN
 * object to parseResponse. Any failure is packed into a VolleyError whose NetworkResponse carries
 * a status code and the error message as bytes.
 */
package com.belvitix.puyitou.net.http.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.QGInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QGInfoRequest extends FormRequest {
    public QGInfoRequest(HashMap<String, String> params, ResultCallback<QGInfo> resultCallback) {
        super(ServerUrls.getService90001Url(), params, resultCallback);
    }

    @Override
    protected Response<QGInfo> parseNetworkResponse(NetworkResponse response) {
        // An empty body skips JSON parsing: a status below 300 counts as success with null data,
        // and any other status becomes an error that carries only that status code.
        if (response.data == null || response.data.length <= 0) {
            return response.statusCode < 300 ? Response.success(null, HttpHeaderParser.parseCacheHeaders(response))
                    : Response.error(new VolleyError(new NetworkResponse(response.statusCode, null, null, true)));
        }

        String jsonString = new String(response.data);

        int status = -1;
        String errorMessage = null;
        QGInfo data = null;
        boolean success = true;

        // unwrap nested objects that were sent as escaped strings
        if (!TextUtils.isEmpty(jsonString)) {
            // Every backslash is dropped, then quotes just before an opening brace or just after a
            // closing one are removed; for example "RESULT":"{\"a\":1}" becomes "RESULT":{"a":1},
            // so getJSONObject can read RESULT as an object.
            jsonString = jsonString.replaceAll("\\\\", "").replaceAll("\"\\{", "\\{").replaceAll("\\}\"", "\\}");
        }

        try {
            JSONObject resultJson = new JSONObject(jsonString);
            LogHelper.log("result=" + resultJson.toString(2));

            // The keys are tested in this order and the first non-null one decides the outcome.
            // isNull is also true for an absent key, so a key sent as JSON null is skipped. A
            // session timeout is the only case that sets status -2.
            if (!resultJson.isNull("SESSION_TIMEOUT")) {
                success = false;
                errorMessage = "SESSION_TIMEOUT";
                status = -2;
            } else if (!resultJson.isNull("EXCEPTION")) {
                success = false;
                status = -1;
            } else if (!resultJson.isNull("ERROR")) {
                success = false;
                errorMessage = optStringField(resultJson, "ERROR");
                status = -1;
            } else if (!resultJson.isNull("SUCCESS")) {
                JSONObject successJson = resultJson.getJSONObject("SUCCESS");
                // getInt throws when STATUS is missing or not numeric; the outer catch then
                // reports an error with status still -1.
                status = successJson.getInt("STATUS");

                if (!successJson.isNull("RESULT")) {
                    // a result that fails to parse still counts as success, without data
                    try {
                        JSONObject resultObject = successJson.getJSONObject("RESULT");
                        data = parseResponse(resultObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogHelper.log("result parser error=" + jsonString);
                    }
                } else {
                    // A SUCCESS block without RESULT becomes an error whose code is the server's
                    // STATUS and whose message is empty.
                    success = false;
                }
            } else if (!resultJson.isNull("RETURN")) {
                // In this branch success stays true, so this -1 is not reported, and a RETURN
                // object that fails to parse gives success with null data.
                status = -1;
                JSONObject resultObject = resultJson.getJSONObject("RETURN");
                try {
                    data = parseResponse(resultObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogHelper.log("result parser error=" + jsonString);
                }
            } else {
                success = false;
                status = -1;
            }
        } catch (JSONException e) {
            success = false;
            e.printStackTrace();
            LogHelper.log("result parser error=" + jsonString);
        }

        if (success) {
            return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            // The message defaults to empty so that getBytes never runs on null. The code travels
            // in statusCode and the message in data; for example, a timeout gives status -2 with
            // the bytes of SESSION_TIMEOUT.
            if (errorMessage == null) {
                errorMessage = "";
            }
            return Response.error(new VolleyError(
                    new NetworkResponse(status, errorMessage.getBytes(), null, true)
            ));
        }
    }

    /**
     * Each figure comes from optDoubleField on the RESULT or RETURN object, and the values must
     * reach the QGInfo constructor in this order.
     */
    protected QGInfo parseResponse(JSONObject jsonObject) throws JSONException {
        double total = optDoubleField(jsonObject, "tillTotalValue"); // 总值
        double latest = optDoubleField(jsonObject, "yesterdayIncome"); // 上日收益
        double grandTotal = optDoubleField(jsonObject, "historyTotalIncome"); // 累计收益
        double enable = optDoubleField(jsonObject, "tillAvailableValue"); // 可用余额
        return new QGInfo(total, latest, grandTotal, enable);
    }
}
