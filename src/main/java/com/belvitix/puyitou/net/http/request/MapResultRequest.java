/*
 * Posts to the invest URL and returns the reply's inner object as a flat map from each key to its
 * string value. The overridden parseNetworkResponse reads a JSON envelope, checking
 * SESSION_TIMEOUT, EXCEPTION, ERROR, SUCCESS and RETURN in that order. It turns the chosen object
 * into a map with parseMap. Failures become a Volley ParseError whose wrapped NetworkResponse
 * carries -1 or -2 as its status and the message as its body.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MapResultRequest extends FormRequest<HashMap<String, String>> {

    public MapResultRequest(HashMap<String, String> params, ResultCallback<HashMap<String, String>> callback) {
        super(ServerUrls.getInvestUrl(), params, callback);
    }

    @Override
    protected HashMap<String, String> parseResponse(JSONObject json) throws JSONException {
        return parseMap(json);
    }

    @Override
    protected Response<HashMap<String, String>> parseNetworkResponse(NetworkResponse response) {
        if (response.data != null && response.data.length > 0) {
            boolean isSuccess = false;
            // Starts as an empty map, not null, so if getJSONObject("SUCCESS") throws after
            // isSuccess is set, the caller gets success with an empty map.
            HashMap<String, String> params = new HashMap<>();
            int errorCode = -1;
            String msg = null;

            String result = new String(response.data);
            try {
                JSONObject jsonObject = new JSONObject(result);
                LogHelper.log("result=" + jsonObject.toString(2));
                // A timeout is reported with code -2; every other failure, including a non-null
                // EXCEPTION, keeps -1.
                if(!jsonObject.isNull("SESSION_TIMEOUT")){
                    errorCode = -2;
                    msg = "SESSION_TIMEOUT";
                }else if (jsonObject.isNull("EXCEPTION")) {
                    if (!jsonObject.isNull("ERROR")) {
                        // ERROR is checked before SUCCESS and RETURN, so a body carrying both
                        // ERROR and SUCCESS fails with the ERROR text.
                        msg = optStringField(jsonObject, "ERROR");
                    } else if (!jsonObject.isNull("SUCCESS")) {
                        // counts as success even when the body fails to parse
                        isSuccess = true;
                        params = parseMap(jsonObject.getJSONObject("SUCCESS"));
                    } else if (!jsonObject.isNull("RETURN")) {
                        JSONObject returnObj = jsonObject.getJSONObject("RETURN");
                        isSuccess = true;
                        params = parseMap(returnObj);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogHelper.log("result parser error=" + result);
            }
            if (isSuccess) {
                return Response.success(params, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                if (msg == null) {
                    msg = "";
                }
                return Response.error(new ParseError(new NetworkResponse(errorCode, msg.getBytes(), null, true)));
            }
        } else if (response.statusCode < 300) {  //200~299算作请求成功
            // An empty body with a status under 300 delivers a null map, unlike the empty map that
            // a parsed reply can produce.
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            return Response.error(new ParseError(new NetworkResponse(response.statusCode, null, null, true)));
        }
    }

    /**
     * Copies every top-level key of json with the value optStringField gives for it. Nested values
     * are not walked, an empty object gives an empty map, and the map's order need not follow the
     * JSON order.
     */
    protected HashMap<String, String> parseMap(JSONObject json) throws JSONException{
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()){
            String key = keys.next();
            String value = optStringField(json, key);
            map.put(key, value);
        }
        return map;
    }
}
