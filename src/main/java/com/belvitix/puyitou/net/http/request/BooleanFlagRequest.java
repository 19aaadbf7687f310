/*
 * Posts form parameters to the URL from ServerUrls.getServiceSrlb001Url() and reduces the JSON
 * reply to a single Boolean that is true only when STATUS and FLAG both match the expected values.
 */
package com.belvitix.puyitou.net.http.request;

import android.text.TextUtils;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * post请求,STATUS为0且FLAG为T时返回true.
 *
 */
public class BooleanFlagRequest extends FormRequest<Boolean> {

    /**
     * Posts to ServerUrls.getServiceSrlb001Url().
     */
    public BooleanFlagRequest(HashMap<String, String> params, ResultCallback<Boolean> callback) {
        super(ServerUrls.getServiceSrlb001Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject object) throws JSONException {
        return parseBody(object);
    }

    /**
     * A null object gives false, and optString turns a missing key into an empty string, so an
     * absent STATUS or FLAG also gives false. A numeric STATUS of 0 becomes the string "0" and
     * still matches.
     */
    protected Boolean parseBody(JSONObject object) throws JSONException {
        boolean result = false;
        if (object != null) {
            String statusStr = object.optString("STATUS");
            String flagStr = object.optString("FLAG");
            if (TextUtils.equals(statusStr, "0") && TextUtils.equals(flagStr, "T")) {
                result = true;
            }
        }
        return result;
    }
}
