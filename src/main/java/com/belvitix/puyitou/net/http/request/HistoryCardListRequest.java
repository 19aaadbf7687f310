/*
 * Fetches a list of history cards from the order URL and parses the reply's rows into HistoryCard
 * objects. It uses the same key-order envelope handling as the other form requests. A RETURN
 * object is passed whole to parseData, with no nested result unwrapping and no FLAG test. Failures
 * become a VolleyError whose synthetic NetworkResponse carries the error code as its status and
 * the message as its body.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.HistoryCard;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.parser.BankJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryCardListRequest extends FormRequest<ArrayList<HistoryCard>> {
    public HistoryCardListRequest(HashMap<String, String> params, ResultCallback<ArrayList<HistoryCard>> callback) {
        super(ServerUrls.getOrderUrl(), params, callback);
    }

    @Override
    protected ArrayList<HistoryCard> parseResponse(JSONObject response) throws JSONException {
        return parseData(response);
    }

    /**
     * Same reply handling as the other form requests, except that RETURN is always taken as
     * success, with no FLAG check. Empty response.data: below 300 gives a null-data success,
     * otherwise an error with response.statusCode.
     */
    @Override
    protected Response<ArrayList<HistoryCard>> parseNetworkResponse(NetworkResponse response) {

        if ((response.data != null) && (response.data.length > 0)) {
            boolean parseResult = false;
            String errorMsg = null;
            // -1 is the code when no branch assigns one, as for EXCEPTION, for unknown keys, or
            // when the JSON cannot be parsed.
            int errorCode = -1;
            ArrayList<HistoryCard> data = null;
            // Decodes with the platform default charset.
            String resultStr = new String(response.data);

            try {
                JSONObject jo = new JSONObject(resultStr);
                LogHelper.log("result=" + jo.toString(2));
                // The first present, non-null key wins, in the order SESSION_TIMEOUT, EXCEPTION,
                // ERROR, SUCCESS, RETURN. A session timeout therefore outranks a SUCCESS key in
                // the same reply.
                if (!jo.isNull("SESSION_TIMEOUT")) {
                    errorCode = -2;
                    errorMsg = "SESSION_TIMEOUT";
                } else if (!jo.isNull("EXCEPTION")) {
                    // reported as a failure without a message
                } else if (!jo.isNull("ERROR")) {
                    errorMsg = optStringField(jo, "ERROR");
                } else if (!jo.isNull("SUCCESS")) {
                    // The flag is set before the SUCCESS object is read.
                    parseResult = true;
                    data = parseData(jo.getJSONObject("SUCCESS"));
                } else if (!jo.isNull("RETURN")) {
                    JSONObject ticketJo = jo.getJSONObject("RETURN");
                    // Any non-null RETURN counts as a success, even one without rows, which then
                    // yields an empty list.
                    parseResult = true;
                    data = parseData(ticketJo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Logs the raw text, since the parsed JSON may not exist at this point.
                LogHelper.log("result parser error=" + resultStr);
            }
            if (!parseResult) {
                if (errorMsg == null) {
                    errorMsg = "";
                }
                // Uses errorCode as the status and the message as body bytes, for example -2 with
                // "SESSION_TIMEOUT".
                NetworkResponse networkResponse = new NetworkResponse(errorCode, errorMsg.getBytes(), null, true);
                return Response.error(new VolleyError(networkResponse));
            } else {
                return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
            }
        } else if (response.statusCode < 300) {
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            NetworkResponse networkResponse = new NetworkResponse(response.statusCode, null, null, true);
            return Response.error(new VolleyError(networkResponse));
        }
    }

    /**
     * Never returns null. A missing or null rows key gives an empty list, and the items keep the
     * array's order.
     */
    protected ArrayList<HistoryCard> parseData(JSONObject response) throws JSONException {
        ArrayList<HistoryCard> result = new ArrayList<>();
        if (!response.isNull("rows")) {
            JSONArray ja = response.getJSONArray("rows");
            int count = ja.length();
            for (int index = 0; index < count; index++) {
                // getJSONObject throws for an element that is not an object, which abandons the
                // whole list.
                HistoryCard item = BankJsonParser.parseHistoryCard(ja.getJSONObject(index));
                result.add(item);
            }
        }
        return result;
    }
}
