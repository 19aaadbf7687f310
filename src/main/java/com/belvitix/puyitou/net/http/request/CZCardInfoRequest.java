/*
 * Posts params to ServerUrls.getService99999918Url() and builds a CZCardInfo by overriding
 * Volley's parseNetworkResponse, so the reply envelope is judged here. Top-level keys of the body
 * decide between success and error, and parseBody maps the inner object's fields onto the model.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.CZCardInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * post请求,返回 CZCardInfo
 *
 */
public class CZCardInfoRequest extends FormRequest<CZCardInfo> {

    public CZCardInfoRequest(HashMap<String, String> params, ResultCallback<CZCardInfo> callback) {
        super(ServerUrls.getService99999918Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject object) throws JSONException {
        return parseBody(object);
    }

    @Override
    protected Response<CZCardInfo> parseNetworkResponse(NetworkResponse response) {
        // An empty or missing body is judged only by the HTTP status, in the else branch below.
        if (response.data != null && response.data.length > 0) {
            String result = new String(response.data);
            CZCardInfo entity = null;
            int status = 0;
            int code = -1;
            String msg = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                LogHelper.log("result=" + jsonObject.toString(2));
                // The keys are tested in this order, so SESSION_TIMEOUT wins over EXCEPTION,
                // ERROR, SUCCESS and RETURN when several are present. A body with none of them
                // leaves status at 0 and becomes an error.
                if (!jsonObject.isNull("SESSION_TIMEOUT")) {
                    // Code -2 marks a session timeout; every other failure keeps code -1.
                    code = -2;
                    msg = "SESSION_TIMEOUT";
                } else if (!jsonObject.isNull("EXCEPTION")) {
                    status = 0;
                } else if (!jsonObject.isNull("ERROR")) {
                    status = 0;
                    msg = optStringField(jsonObject, "ERROR");
                } else if (!jsonObject.isNull("SUCCESS")) {
                    status = 1;
                    // The payload is the object under SUCCESS, or under RETURN in the next branch;
                    // both set status to 1.
                    entity = parseBody(jsonObject.getJSONObject("SUCCESS"));
                } else if (!jsonObject.isNull("RETURN")) {
                    JSONObject object = jsonObject.getJSONObject("RETURN");
                    status = 1;
                    entity = parseBody(object);
                }
            } catch (JSONException e) {
                // A parse failure is only logged; the outcome then rests on whatever status was
                // set before the exception.
                e.printStackTrace();
                LogHelper.log("result parser error=" + result);
            }
            if (status != 0) {
                return Response.success(entity, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // The message travels as the data of the NetworkResponse: an ERROR of "x" gives
                // code -1 with the bytes of "x", while EXCEPTION or no known key gives an empty
                // array.
                byte[] data = (msg == null) ? new byte[0] : msg.getBytes();
                return Response.error(new VolleyError(new NetworkResponse(code, data, null, true)));
            }
        } else {
            // Below 300, for example 204, succeeds with a null CZCardInfo; 300 or more is an error
            // carrying that status code and no data.
            if (response.statusCode < 300) {
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                return Response.error(new VolleyError(new NetworkResponse(response.statusCode, null, null, true)));
            }
        }
    }

    protected CZCardInfo parseBody(JSONObject object) throws JSONException {
        String IDCARD_NO = optStringField(object, "IDCARD_NO");
        String BANK_NO = optStringField(object, "BANK_NO");
        String BANK_SIMPLE_NAME = optStringField(object, "BANK_SIMPLE_NAME");
        String REALPHONENUM = optStringField(object, "REALPHONENUM");
        String REALPHONENUMSTR = optStringField(object, "REALPHONENUMSTR");
        int PHONETYPE = optIntField(object, "PHONETYPE");
        String ZH_SIMPLE_NAME = optStringField(object, "ZH_SIMPLE_NAME");
        // The arguments go in this order, REALPHONENUMSTR ahead of REALPHONENUM, unlike the order
        // of the reads above.
        return new CZCardInfo(IDCARD_NO, BANK_NO, BANK_SIMPLE_NAME, REALPHONENUMSTR, REALPHONENUM, PHONETYPE, ZH_SIMPLE_NAME);
    }
}
