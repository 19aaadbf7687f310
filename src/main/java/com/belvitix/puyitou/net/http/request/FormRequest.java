/*
 * Base for the form-posting requests. A subclass supplies a URL suffix and a string map, and the
 * constructor encodes the map into a name=value body and passes it, together with the URL from
 * passThrough, to JsonResponseRequest. getBody adds debug logging around the inherited body. Each
 * subclass implements parseResponse to turn the response JSON object into T.
 */
package com.belvitix.puyitou.net.http.request;

import android.text.TextUtils;

import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.AppFlags;
import com.belvitix.ui.third.h5spanner.HtmlTextUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * <br>类描述:About request using a Form submission
 */
public abstract class FormRequest<T> extends JsonResponseRequest<T> {

    public FormRequest(String urlSuffix, HashMap<String, String> params, ResultCallback<T> callback) {
        super(1, passThrough(urlSuffix), buildQueryString(params), callback);
        setRetryPolicy(BaseRequest.DEFAULT_RETRY_POLICY);
    }

    private static String buildQueryString(HashMap<String, String> params) {
        // A null or empty map gives a null body, not an empty string. Pairs come out in HashMap
        // order, which is unspecified, so {a=1, b=x y} may become a=1&b=x+y or b=x+y&a=1.
        if (params != null && params.size() > 0) {
            StringBuilder encodedFormData = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String encodedName = encodeParam(entry.getKey(), null);
                String value = entry.getValue();
                // A null value still sends the name, with nothing after it, as in key=.
                String encodedValue = value != null ? encodeParam(value, null) : "";
                if (encodedFormData.length() > 0) {
                    encodedFormData.append("&");
                }
                encodedFormData.append(encodedName);
                encodedFormData.append("=");
                encodedFormData.append(encodedValue);
            }
            String requestBody = encodedFormData.toString();
            LogHelper.log(requestBody);
            return requestBody;
        }
        return null;
    }

    @Override
    public byte[] getBody() {
        byte[] result = super.getBody();
        if (result != null && AppFlags.debugMode) {
            // In debug mode a body such as a=1&b=2 is logged as a braced block of a=1; and b=2;
            // lines. The bytes that are returned stay unchanged.
            String parserString = new String(result);
            if (!TextUtils.isEmpty(parserString)) {
                parserString = "\n{\t\t\n" + parserString.replace("&", ";\n") +";\n}\n";
            }
            LogHelper.log("class = " + getClass().getSimpleName() + "\nurl  = " + getUrl() + "\nbody = " + parserString);
        }
        return result;
    }

    public static String encodeParam(String value, String paramsEncoding) {
        if (HtmlTextUtil.isEmpty(value)) {
            return "";
        }
        try {
            // A null encoding falls back to UTF-8. An unknown encoding name is rethrown as the
            // unchecked IllegalArgumentException.
            return URLEncoder.encode(value, paramsEncoding == null ? "UTF-8" : paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new IllegalArgumentException(uee);
        }
    }

    // The body is sent as a URL-encoded form
    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded";
    }
}
