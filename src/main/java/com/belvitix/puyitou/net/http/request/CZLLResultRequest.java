package com.belvitix.puyitou.net.http.request;

import android.text.TextUtils;

import com.a.a.a.d;
import com.a.a.j;
import com.a.a.o;
import com.a.a.t;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.CZLLResult;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CZLLResultRequest extends FormRequest<CZLLResult> {

    /**
     * Requests go to the qualification URL; the reply is read by a(j) below, not only through
     * parseResponse.
     */
    public CZLLResultRequest(HashMap<String, String> params, ResultCallback<CZLLResult> callback) {
        super(ServerUrls.getQualificationUrl(), params, callback);
    }

    @Override
    protected CZLLResult parseResponse(JSONObject response) throws JSONException {
        return parseData(response);
    }

    /**
     * Turns the raw reply into a success or an error. A non-empty response.b is parsed as JSON;
     * otherwise response.a alone decides: below 300 is a success with null data, and 300 or more
     * is an error carrying response.a.
     */
    @Override
    protected o<CZLLResult> a(j response) {

        if ((response.b != null) && (response.b.length > 0)) {
            boolean parseResult = false;
            String errorMsg = null;
            int errorCode = -1;
            CZLLResult data = null;
            String resultStr = new String(response.b);

            try {
                JSONObject jo = new JSONObject(resultStr);
                LogHelper.log("result=" + jo.toString(2));
                // The keys are checked in this order and only the first present one counts, so
                // SESSION_TIMEOUT wins even when SUCCESS is also present. Error code -2 marks a
                // session timeout.
                if (!jo.isNull("SESSION_TIMEOUT")) {
                    errorCode = -2;
                    errorMsg = "SESSION_TIMEOUT";
                } else if (!jo.isNull("EXCEPTION")) {
                    // reported as a failure without a message
                } else if (!jo.isNull("ERROR")) {
                    // ERROR keeps the default error code -1.
                    errorMsg = optStringField(jo, "ERROR");
                } else if (!jo.isNull("SUCCESS")) {
                    // The flag is set before parsing, so if parseData throws, the reply is still a
                    // success with null data.
                    parseResult = true;
                    data = parseData(jo.getJSONObject("SUCCESS"));
                } else if (!jo.isNull("RETURN")) {
                    JSONObject ticketJo = jo.getJSONObject("RETURN");
                    // The payload may be nested one level down under "result"; both shapes are
                    // accepted.
                    if (!ticketJo.isNull("result")) {
                        ticketJo = ticketJo.getJSONObject("result");
                    }
                    // Only a FLAG of exactly "T" counts as success; a missing or empty FLAG is a
                    // failure.
                    if (!TextUtils.isEmpty(optStringField(ticketJo, "FLAG"))) {
                        parseResult = "T".equals(optStringField(ticketJo, "FLAG"));
                    }
                    if (parseResult) {
                        data = parseData(ticketJo);
                    } else {
                        if (!ticketJo.isNull("STATUS")) {
                            // getInt throws if STATUS is not numeric, and that ends in the JSON
                            // error path.
                            errorCode = ticketJo.getInt("STATUS");
                        }
                        if (!ticketJo.isNull("MSG")) {
                            errorMsg = optStringField(ticketJo, "MSG");
                            try {
                                // MSG arrives URL-encoded, for example "a%20b" becomes "a b".
                                errorMsg = URLDecoder.decode(errorMsg, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogHelper.log("result parser error=" + resultStr);
            }
            if (!parseResult) {
                if (errorMsg == null) {
                    // A null message becomes "" so getBytes() below always works.
                    errorMsg = "";
                }
                j networkResponse = new j(errorCode, errorMsg.getBytes(), null, true);
                return o.a(new t(networkResponse));
            } else {
                return o.a(data, d.a(response));
            }
        } else if (response.a < 300) {
            return o.a(null, d.a(response));
        } else {
            j networkResponse = new j(response.a, null, null, true);
            return o.a(new t(networkResponse));
        }
    }

    protected CZLLResult parseData(JSONObject response) throws JSONException {
        String postUrl = optStringField(response, "POSTURL");
        String postField = optStringField(response, "FIELDNAME");
        String postContent = optStringField(response, "CONTENT");

        CZLLResult result = new CZLLResult(postUrl, postField, postContent);
        return result;
    }
}
