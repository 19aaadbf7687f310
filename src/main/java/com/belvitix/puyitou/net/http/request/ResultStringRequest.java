/*
 * Posts form parameters to the ServerUrls.getBalanceUrl() endpoint and yields one string: the
 * RESULT field of whichever object carries the outcome. It overrides parseNetworkResponse to read
 * the raw bytes itself, so success or failure of any non-empty body is decided by keys in the
 * JSON, not by the HTTP status code.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Response;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultStringRequest extends FormRequest<String> {

	@Override
	protected String parseResponse(JSONObject response) throws JSONException {
		return parseResult(response);
	}

	public ResultStringRequest(HashMap<String, String> params, ResultCallback<String> callback) {
		super(ServerUrls.getBalanceUrl(), params, callback);
	}

	// Maps the response envelope (SESSION_TIMEOUT, EXCEPTION, ERROR, SUCCESS, RETURN) to a result or an error
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		if (response.data != null && response.data.length > 0) {
			String parseString = new String(response.data);
			String resultString = null;
			String errorString = null;
			// -1 stays as the error code when the body is not valid JSON or carries none of the
			// checked keys. Both cases end as errors with an empty message.
			int statusCode = -1;
            boolean flag = false;
            try {
                JSONObject object = new JSONObject(parseString);

				LogHelper.log("result=" + object.toString(2));
                // Keys are tested in this order, so SESSION_TIMEOUT wins over EXCEPTION, ERROR,
                // SUCCESS and RETURN when several are present. isNull treats an explicit null
                // value as absent.
                if (!object.isNull("SESSION_TIMEOUT")) {
                    statusCode = -2;
                    errorString = "SESSION_TIMEOUT";
                } else if (!object.isNull("EXCEPTION")) {
                    // errorString stays null here, so the error message becomes empty.
                    statusCode = -1;
                } else if (!object.isNull("ERROR")) {
                    statusCode = -1;
                    errorString = optStringField(object, "ERROR");
                } else if (!object.isNull("SUCCESS")) {
                    flag = true;
                    statusCode = 1;
                    resultString = parseResult(object.getJSONObject("SUCCESS"));
                } else {
                    if (!object.isNull("RETURN")) {
                        JSONObject returnObject = object.getJSONObject("RETURN");
                        if (!returnObject.isNull("STATUS")) {
                            // On failure the STATUS value becomes the error code. For example
                            // {"RETURN":{"STATUS":0,"MSG":"a%20b"}} fails with code 0 and message
                            // "a b", while STATUS 1 succeeds with RETURN's RESULT.
                            statusCode = optIntField(returnObject, "STATUS");
                            if (statusCode == 1) {
                                flag = true;
                            }
                        }
                        if (flag) {
                            resultString = parseResult(returnObject);
                        } else {
                            errorString = optStringField(returnObject, "MSG");
                            // If MSG is not valid percent-encoding, the raw text is kept, because
                            // the decode failure is only printed.
                            try {
                                if (errorString != null) {
                                    errorString = URLDecoder.decode(errorString, "utf-8");
                                }
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogHelper.log("result parser error=" + parseString);
            }
			if (flag) {
				return Response.success(resultString, HttpHeaderParser.parseCacheHeaders(response));
			} else {
				String error = errorString == null ? "" : errorString;
				// The code and message travel inside a NetworkResponse built here. The message
				// bytes use the platform default charset.
				VolleyError errCode = new VolleyError(new NetworkResponse(statusCode, error.getBytes(),
                        null, true));
				return Response.error(errCode);
			}
		}
		// An empty body succeeds with a null result when response.statusCode is below 300. Otherwise the
		// error carries response.statusCode.
		if (response.statusCode < 300)
			return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
		VolleyError errCode = new VolleyError(new NetworkResponse(response.statusCode, null, null, true));
		return Response.error(errCode);
	}

	/**
	 * Reads only the RESULT field. parseNetworkResponse calls it on the SUCCESS and RETURN
	 * objects, and parseResponse calls it too.
	 */
	protected String parseResult(JSONObject response) throws JSONException {
		String msg = optStringField(response, "RESULT");

		return msg;
	}
}
