/*
 * Fetches a series of dated income ratios from the 90001 service and returns them as a list of
 * QianGuiSY. parseNetworkResponse uses the same key order and error packing as QGInfoRequest. It
 * parses the body as sent, without removing escapes, so RESULT must already be a real JSON array.
 * parseResponse walks that array and builds one entry per element from navdate and two ratio
 * fields.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.QianGuiSY;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QianGuiSYListRequest extends FormRequest {
    public QianGuiSYListRequest(HashMap<String, String> params, ResultCallback<ArrayList<QianGuiSY>> resultCallback) {
        super(ServerUrls.getService90001Url(), params, resultCallback);
    }

    @Override
    protected Response<ArrayList<QianGuiSY>> parseNetworkResponse(NetworkResponse response) {
        // A body with no bytes is never parsed: a status under 300 yields success with null data,
        // and other statuses yield an error holding just that code.
        if (response.data == null || response.data.length <= 0) {
            return response.statusCode < 300 ? Response.success(null, HttpHeaderParser.parseCacheHeaders(response))
                    : Response.error(new VolleyError(new NetworkResponse(response.statusCode, null, null, true)));
        }

        String jsonString = new String(response.data);

        int status = -1;
        String errorMessage = null;
        ArrayList<QianGuiSY> data = null;
        boolean success = true;

        try {
            // A body that is not a JSON object throws here and ends as an error with status -1 and
            // an empty message.
            JSONObject resultJson = new JSONObject(jsonString);
            LogHelper.log("result=" + resultJson.toString(2));

            // The first non-null key in this sequence wins; absent keys and keys holding JSON null
            // are passed over alike. Only SESSION_TIMEOUT reports status -2.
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
                // A missing or non-numeric STATUS throws to the outer catch, so the error keeps
                // status -1.
                status = successJson.getInt("STATUS");

                if (!successJson.isNull("RESULT")) {
                    // a result that fails to parse still counts as success, without data
                    try {
                        // Passes the whole SUCCESS object, and parseResponse pulls the RESULT array
                        // out of it.
                        data = parseResponse(successJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogHelper.log("result parser error=" + jsonString);
                    }
                } else {
                    // Without RESULT the call fails, reporting the server's STATUS as the code
                    // along with an empty message.
                    success = false;
                }
            } else if (!resultJson.isNull("RETURN")) {
                status = -1;
                // The RETURN object goes to parseResponse as it is, so it must itself hold a
                // RESULT array; otherwise the JSONException is logged and the result is success
                // with null data.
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
            // An empty default keeps getBytes off null, and the message bytes become the data of
            // the packed NetworkResponse.
            if (errorMessage == null) {
                errorMessage = "";
            }
            return Response.error(new VolleyError(
                    new NetworkResponse(status, errorMessage.getBytes(), null, true)
            ));
        }
    }

    /**
     * An empty RESULT array gives an empty list. An element that is not an object throws and
     * discards the whole list, because the caller then returns null data.
     */
    protected ArrayList<QianGuiSY> parseResponse(JSONObject jsonObject) throws JSONException {
        ArrayList<QianGuiSY> data = new ArrayList<>();

        JSONArray resultArray = jsonObject.getJSONArray("RESULT");

        for (int i = 0, count = resultArray.length(); i < count; i++) {
            JSONObject dataJson = resultArray.getJSONObject(i);

            String date = optStringField(dataJson, "navdate"); //日期
            double allRatio = optDoubleField(dataJson, "hf_incomeratio");
            double sevenRatio = optDoubleField(dataJson, "incomeratio");

            // The constructor takes the date, then the hf_incomeratio value, then the incomeratio
            // value.
            QianGuiSY sy = new QianGuiSY(date,allRatio,sevenRatio);
            data.add(sy);
        }

        return data;

    }
}
