/*
 * Posts a form to one service URL and turns the JSON reply into a CZLLResult holding a post URL, a
 * field name and content. Volley hands the raw bytes to parseNetworkResponse, which checks the
 * top-level keys in a fixed order where the first match wins. Both a SUCCESS object and a RETURN
 * object flagged "T" are read through parseData. Every failure becomes a VolleyError whose
 * NetworkResponse carries the chosen error code as its status and the message as its body bytes.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import android.text.TextUtils;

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

    public CZLLResultRequest(HashMap<String, String> params, ResultCallback<CZLLResult> callback) {
        super(ServerUrls.getService77000061Url(), params, callback);
    }

    /**
     * Reads the three fields straight from the given object, with no envelope checks.
     */
    @Override
    protected CZLLResult parseResponse(JSONObject response) throws JSONException {
        return parseData(response);
    }

    /**
     * Turns the raw reply into a success or an error. A non-empty response.data is parsed as JSON;
     * otherwise response.statusCode alone decides: below 300 is a success with null data, and 300 or more
     * is an error carrying response.statusCode.
     */
    @Override
    protected Response<CZLLResult> parseNetworkResponse(NetworkResponse response) {

        if ((response.data != null) && (response.data.length > 0)) {
            boolean parseResult = false;
            String errorMsg = null;
            // Stays -1 when no branch sets a code, as for an EXCEPTION reply, a reply with none of
            // the known keys, or unparseable JSON.
            int errorCode = -1;
            CZLLResult data = null;
            // Decodes the bytes with the platform default charset, not a charset from the response
            // headers.
            String resultStr = new String(response.data);

            try {
                JSONObject jo = new JSONObject(resultStr);
                LogHelper.log("result=" + jo.toString(2));
                // isNull is true for both a missing key and a JSON null. SESSION_TIMEOUT is
                // checked first, so a reply that holds it next to SUCCESS still fails, with code
                // -2.
                if (!jo.isNull("SESSION_TIMEOUT")) {
                    errorCode = -2;
                    errorMsg = "SESSION_TIMEOUT";
                } else if (!jo.isNull("EXCEPTION")) {
                    // reported as a failure without a message
                } else if (!jo.isNull("ERROR")) {
                    errorMsg = optStringField(jo, "ERROR");
                } else if (!jo.isNull("SUCCESS")) {
                    parseResult = true;
                    data = parseData(jo.getJSONObject("SUCCESS"));
                } else if (!jo.isNull("RETURN")) {
                    JSONObject ticketJo = jo.getJSONObject("RETURN");
                    // Some replies nest the fields in RETURN.result. When that key is present, the
                    // inner object replaces the outer one for every later read.
                    if (!ticketJo.isNull("result")) {
                        ticketJo = ticketJo.getJSONObject("result");
                    }
                    // Only a FLAG of exactly "T" is a success. A missing or empty FLAG leaves
                    // parseResult false. For example, FLAG "F" with STATUS 5 gives an error with
                    // code 5.
                    if (!TextUtils.isEmpty(optStringField(ticketJo, "FLAG"))) {
                        parseResult = "T".equals(optStringField(ticketJo, "FLAG"));
                    }
                    if (parseResult) {
                        data = parseData(ticketJo);
                    } else {
                        if (!ticketJo.isNull("STATUS")) {
                            // getInt throws for a non-numeric STATUS before the assignment, so the
                            // catch below runs with errorCode still -1 and the message empty.
                            errorCode = ticketJo.getInt("STATUS");
                        }
                        if (!ticketJo.isNull("MSG")) {
                            errorMsg = optStringField(ticketJo, "MSG");
                            try {
                                // MSG may arrive percent-encoded. If decoding throws on a
                                // malformed escape, errorMsg keeps the undecoded text, because the
                                // assignment never happens.
                                errorMsg = URLDecoder.decode(errorMsg, "utf-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSONException from any branch ends up here. The failure then falls through to
                // the error path with whatever code and message were set before the throw.
                e.printStackTrace();
                LogHelper.log("result parser error=" + resultStr);
            }
            if (!parseResult) {
                if (errorMsg == null) {
                    errorMsg = "";
                }
                // The message becomes the body bytes of a synthetic response, and errorCode takes
                // the place of the HTTP status. A session timeout, for example, yields status -2
                // with body "SESSION_TIMEOUT".
                NetworkResponse networkResponse = new NetworkResponse(errorCode, errorMsg.getBytes(), null, true);
                return Response.error(new VolleyError(networkResponse));
            } else {
                // Cache headers come from the real response, not from the synthetic one.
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
     * Reads POSTURL, FIELDNAME and CONTENT from whichever object it is given: the SUCCESS object,
     * the RETURN object (or its result), or the object passed to parseResponse.
     */
    protected CZLLResult parseData(JSONObject response) throws JSONException {
        String postUrl = optStringField(response, "POSTURL");
        String postField = optStringField(response, "FIELDNAME");
        String postContent = optStringField(response, "CONTENT");

        CZLLResult result = new CZLLResult(postUrl, postField, postContent);
        return result;
    }
}
