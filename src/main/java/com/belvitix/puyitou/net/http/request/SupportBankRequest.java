/*
 * Posts the caller's form map to the product list URL and turns the JSON envelope into a list of
 * SupportBank rows. parseNetworkResponse decodes the body, picks an outcome from the envelope keys
 * and, for SUCCESS or RETURN, calls parseSupportBanks, which walks the rows array through
 * BankJsonParser; parseResponse reaches the same row parser. Failures come back as a VolleyError
 * wrapping a NetworkResponse built here, with status -1 or -2 and the message as bytes.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

/**
 * Loads the list of supported banks. The response envelope is read here, in
 * parseNetworkResponse(NetworkResponse).
 */
public class SupportBankRequest extends FormRequest<ArrayList<SupportBank>> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseSupportBanks(json);
    }

    public SupportBankRequest(HashMap<String, String> map,
                              ResultCallback<ArrayList<SupportBank>> callback) {
        super(ServerUrls.getProductListUrl(), map, callback);
    }

    @Override
    protected Response<ArrayList<SupportBank>> parseNetworkResponse(NetworkResponse response) {
        if (response.data != null && response.data.length > 0) {
            String msg = null;
            int statusCode = -1;
            boolean isSuccess = false;
            ArrayList<SupportBank> result = null;
            // No charset is passed, so the bytes are decoded with the platform default charset.
            String parseResult = new String(response.data);
            try {
                JSONObject object = new JSONObject(parseResult);
                LogHelper.log("result=" + object.toString(2));
                // Keys are tested in a fixed order: SESSION_TIMEOUT, EXCEPTION, ERROR, SUCCESS,
                // RETURN. isNull is true for a missing key or a JSON null, so
                // {"SESSION_TIMEOUT":1,"SUCCESS":{}} ends as a -2 error because the timeout test
                // comes first.
                if (object.isNull("SESSION_TIMEOUT")) {
                    if (object.isNull("EXCEPTION")) {
                        if (!object.isNull("ERROR")) {
                            statusCode = -1;
                            msg = optStringField(object, "ERROR");
                        } else if (!object.isNull("SUCCESS")) {
                            isSuccess = true;
                            result = parseSupportBanks(object.getJSONObject("SUCCESS"));
                        } else if (!object.isNull("RETURN")) {
                            // getJSONObject runs before isSuccess is set, so a RETURN that is not
                            // an object lands in the catch and yields a -1 error, whereas in the
                            // SUCCESS branch the flag is already true and the request succeeds
                            // with a null list.
                            JSONObject returnObject = object.getJSONObject("RETURN");
                            isSuccess = true;
                            result = parseSupportBanks(returnObject);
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
        return Response.error(new VolleyError(new NetworkResponse(response.statusCode, null, null, true)));
    }

    /**
     * A missing or null rows key gives an empty list rather than null; otherwise each entry must
     * be an object, and the list keeps the array order, so three rows give three banks in the same
     * order.
     */
    protected ArrayList<SupportBank> parseSupportBanks(JSONObject object) throws JSONException {
        ArrayList<SupportBank> banks = new ArrayList<>();
        if (!object.isNull("rows")) {
            JSONArray array = object.getJSONArray("rows");
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject json = array.getJSONObject(i);
                SupportBank bank = BankJsonParser.parseSupportBank(json);
                banks.add(bank);
            }
        }
        return banks;
    }
}
