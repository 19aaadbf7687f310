/*
 * Requests bank card details from the recharge URL and turns the reply into a BaseCardInfo. Its
 * own parseNetworkResponse reads the raw body as a JSON envelope. It checks SESSION_TIMEOUT, then
 * EXCEPTION, then ERROR, SUCCESS and RETURN in that order, and passes the chosen inner object to
 * parseBankCardInfo. Failures reach the caller as a Volley ParseError whose wrapped
 * NetworkResponse carries an error code in its status field and the message text as its body.
 */
package com.belvitix.puyitou.net.http.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.BaseCardInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardInfoRequest extends FormRequest<BaseCardInfo> {

    public BankCardInfoRequest(HashMap<String, String> params, ResultCallback<BaseCardInfo> callback) {
        super(ServerUrls.getRechargeUrl(), params, callback);
    }

    @Override
    protected BaseCardInfo parseResponse(JSONObject json) throws JSONException {
        // Delegates to parseBankCardInfo, the same mapping the envelope parser applies to the
        // SUCCESS or RETURN object.
        return parseBankCardInfo(json);
    }

    @Override
    protected Response<BaseCardInfo> parseNetworkResponse(NetworkResponse response) {
        // A non-empty body is always read as the envelope; an empty or missing body is judged only
        // by the HTTP status.
        if (response.data != null && response.data.length > 0) {
            boolean isSuccess = false;
            BaseCardInfo cardInfo = null;
            // Stays -1 for every failure except a session timeout, which sets -2, so the caller
            // can tell the two apart through the wrapped response's status code.
            int errorCode = -1;
            String msg = null;

            // Decoded with the platform default charset, since no charset is given.
            String result = new String(response.data);
            try {
                JSONObject jsonObject = new JSONObject(result);
                LogHelper.log("result=" + jsonObject.toString(2));
                // SESSION_TIMEOUT is checked first, so a body carrying both SESSION_TIMEOUT and
                // SUCCESS still fails with code -2.
                if(!jsonObject.isNull("SESSION_TIMEOUT")){
                    errorCode = -2;
                    msg = "SESSION_TIMEOUT";
                }else if (jsonObject.isNull("EXCEPTION")) {
                    // Reached only when EXCEPTION is absent or null; a non-null EXCEPTION skips
                    // every branch and ends as an error with code -1 and an empty message. ERROR
                    // is checked before SUCCESS, so a body holding both fails.
                    if (!jsonObject.isNull("ERROR")) {
                        msg = optStringField(jsonObject, "ERROR");
                    } else if (!jsonObject.isNull("SUCCESS")) {
                        // counts as success even when the body fails to parse
                        isSuccess = true;
                        cardInfo = parseBankCardInfo(jsonObject.getJSONObject("SUCCESS"));
                    } else if (!jsonObject.isNull("RETURN")) {
                        // getJSONObject runs before isSuccess is set, so a RETURN value that is
                        // not an object ends as an error, while a throw inside parseBankCardInfo
                        // afterwards still yields success with a null card.
                        JSONObject returnObj = jsonObject.getJSONObject("RETURN");
                        isSuccess = true;
                        cardInfo = parseBankCardInfo(returnObj);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The exception is not rethrown; the outcome depends on what isSuccess and msg
                // held when parsing stopped.
                LogHelper.log("result parser error=" + result);
            }
            if (isSuccess) {
                return Response.success(cardInfo, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                if (msg == null) {
                    msg = "";
                }
                // Example: the body {"ERROR":"bad card"} becomes a ParseError whose inner response
                // has status -1 and the bytes of bad card as data.
                return Response.error(new ParseError(new NetworkResponse(errorCode, msg.getBytes(), null, true)));
            }
        } else if (response.statusCode < 300) {  //200~299算作请求成功
            // Success with a null result, so callbacks receive null for a 2xx reply that has no
            // body.
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            // Status codes of 300 and above are passed on unchanged, with no body.
            return Response.error(new ParseError(new NetworkResponse(response.statusCode, null, null, true)));
        }
    }

    protected BaseCardInfo parseBankCardInfo(JSONObject json) throws JSONException{
        String FLAG = optStringField(json, "FLAG");
        String BANK_NO = null;
        String BANK_NAME = null;
        String BANK_SIMPLE_NAME = null;
        String BINDING_TIME = null;
        String ZH_SIMPLE_NAME = null;
        String BANKCARD_ID = null;
        String USEPHONENUM = null;
        String SHOWUSEPHONENUM = null;
        // A null or empty FLAG, or FLAG equal to F, leaves the other eight fields null; e.g.
        // {"FLAG":"F","BANK_NO":"1"} gives a card with FLAG F and BANK_NO null. Any other FLAG
        // reads all eight fields.
        if(!TextUtils.isEmpty(FLAG) && !FLAG.equals("F")) {
            BANK_NO = optStringField(json, "BANK_NO");
            BANK_NAME = optStringField(json, "BANK_NAME");
            BANK_SIMPLE_NAME = optStringField(json, "BANK_SIMPLE_NAME");
            BINDING_TIME = optStringField(json, "BINDING_TIME");
            ZH_SIMPLE_NAME = optStringField(json, "ZH_SIMPLE_NAME");
            BANKCARD_ID = optStringField(json, "BANKCARD_ID");
            USEPHONENUM = optStringField(json, "USEPHONENUM");
            SHOWUSEPHONENUM = optStringField(json, "SHOWUSEPHONENUM");
        }
        BaseCardInfo cardInfo = new BaseCardInfo(FLAG, BANK_NO, BANK_NAME, BANK_SIMPLE_NAME, BINDING_TIME, ZH_SIMPLE_NAME, BANKCARD_ID, USEPHONENUM, SHOWUSEPHONENUM);
        return cardInfo;
    }

}
