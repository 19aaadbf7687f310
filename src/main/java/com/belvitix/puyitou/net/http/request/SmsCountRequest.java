/*
 * Requests an SMS count from the URL given by ServerUrls.getServiceShop0010Url() and reads SMS_NUM
 * from the reply's DATA object.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsCountRequest extends FormRequest<Integer> {

    public SmsCountRequest(HashMap<String, String> params, ResultCallback<Integer> callback) {
        super(ServerUrls.getServiceShop0010Url(), params, callback);
    }

    @Override
    protected Integer parseResponse(JSONObject json) throws JSONException {
        return parseSmsCount(json);
    }

    protected Integer parseSmsCount(JSONObject json) throws JSONException{

        JSONObject dataObj = json.optJSONObject("DATA");
        if(dataObj != null){
            // optInt also converts numeric strings and falls back to 0 when SMS_NUM is missing or
            // not a number, so 0 covers absence as well as a real zero.
            return dataObj.optInt("SMS_NUM", 0);
        }
        return 0;
    }

}
