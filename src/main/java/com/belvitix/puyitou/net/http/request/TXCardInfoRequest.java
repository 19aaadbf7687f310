/*
 * Posts the caller's form map to ServerUrls.getService22110001Url() and builds one TXCardInfo from
 * the JSON envelope. parseNetworkResponse decodes the body, checks SESSION_TIMEOUT, EXCEPTION,
 * ERROR, SUCCESS and RETURN in that order, and passes the chosen object to parseTXCardInfo, which
 * copies thirty fields into the TXCardInfo constructor; parseResponse uses the same mapper. Errors
 * reach the caller as a VolleyError wrapping a NetworkResponse built here with status -1 or -2 and
 * the message as bytes, and an empty body below status 300 is a success with no data.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.TXCardInfo;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads card and account details. The response envelope is read here, in
 * parseNetworkResponse(NetworkResponse).
 */
public class TXCardInfoRequest extends FormRequest<TXCardInfo> {
    @Override
    protected Object parseResponse(JSONObject json) throws JSONException {
        return parseTXCardInfo(json);
    }

    public TXCardInfoRequest(HashMap<String, String> map,
                                         ResultCallback<TXCardInfo> callback) {
        super(ServerUrls.getService22110001Url(), map, callback);
    }

    @Override
    protected Response<TXCardInfo> parseNetworkResponse(NetworkResponse response) {
        if (response.data != null && response.data.length > 0) {
            String msg = null;
            int statusCode = -1;
            boolean isSuccess = false;
            TXCardInfo result = null;
            String parseResult = new String(response.data);
            try {
                JSONObject object = new JSONObject(parseResult);
                // the body holds passwords and identity data, so it is not logged
                LogHelper.log("result received");
                // A non-null SESSION_TIMEOUT wins over every other key, giving status -2 and the
                // text SESSION_TIMEOUT; EXCEPTION, a missing outcome key or an unparsable body
                // give -1 with an empty message, and apart from the timeout only ERROR carries
                // server text.
                if (object.isNull("SESSION_TIMEOUT")) {
                    if (object.isNull("EXCEPTION")) {
                        if (!object.isNull("ERROR")) {
                            statusCode = -1;
                            msg = optStringField(object, "ERROR");
                        } else if (!object.isNull("SUCCESS")) {
                            // The flag is set before the mapper runs, so a SUCCESS value that is
                            // not an object throws into the catch with isSuccess already true and
                            // the request succeeds holding null; the RETURN branch fetches its
                            // object first, so the same case there becomes a -1 error.
                            isSuccess = true;
                            result = parseTXCardInfo(object.getJSONObject("SUCCESS"));
                        } else if (!object.isNull("RETURN")) {
                            JSONObject returnObject = object.getJSONObject("RETURN");
                            isSuccess = true;
                            result = parseTXCardInfo(returnObject);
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
                // As with the log line above, the raw body is left out of this message.
                LogHelper.log("result parser error");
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
     * Fields are read one by one and passed by position, so the argument order must follow the
     * TXCardInfo constructor; most are Strings, and a swapped pair would still compile. manager is
     * true only when SHOP_MANAGER reads as the int 1, while islose compares the string value with
     * "1", so the two flags go through different conversions. The keys ending in KA fill a second
     * group of bank fields after TBSTATE.
     */
    protected TXCardInfo parseTXCardInfo(JSONObject json) throws JSONException {
        String user_id = optStringField(json, "USER_ID");
        String real_name = optStringField(json, "REALNAME");
        String email = optStringField(json, "EMAIL");
        String idcardNo = optStringField(json, "IDCARD_NO");
        String trans_pwd = optStringField(json, "TRANS_PASSWORD");
        String phone_no = optStringField(json, "PHONENUM");
        String user_name = optStringField(json, "USER_NAME");
        String login_name = optStringField(json, "LOGIN_NAME");
        boolean manager = optIntField(json, "SHOP_MANAGER") == 1;
        String bank_no = optStringField(json, "BANK_NO");
        String bank_name = optStringField(json, "BANK_NAME");
        String bank_simple_name = optStringField(json, "BANK_SIMPLE_NAME");
        String zh_simple_name = optStringField(json, "ZH_SIMPLE_NAME");
        String open_bank_province =optStringField(json, "OPEN_BANK_PROVINCE");
        String open_bank_city =  optStringField(json, "OPEN_BANK_CITY");
        String open_bank =optStringField(json, "OPEN_BANK");
        String real_phone_no = optStringField(json, "REALPHONENUM");
        int tbstate = optIntField(json, "TBSTATE");
        // USEABLE_AMOUNTKA and TX_LIMIT are read as doubles, while TBSTATE and TX_CHANNEL are read
        // as ints.
        double useable_amount_ka = optDoubleField(json, "USEABLE_AMOUNTKA");
        String bank_no_ka =  optStringField(json, "BANK_NOKA");
        String bank_name_ka =  optStringField(json, "BANK_NAMEKA");
        String bank_simple_name_ka = optStringField(json, "BANK_SIMPLE_NAMEKA");
        String open_bank_province_ka = optStringField(json, "OPEN_BANK_PROVINCEKA");
        String open_bank_city_ka = optStringField(json, "OPEN_BANK_CITYKA");
        String open_bank_ka = optStringField(json, "OPEN_BANKKA");
        String tid = optStringField(json, "tid");
        boolean islose = "1".equals(optStringField(json, "islose"));
        String apply_status = optStringField(json, "APPLAY_STATUE");
        double tx_limit =optDoubleField(json, "TX_LIMIT");
        int tx_channel  =optIntField(json, "TX_CHANNEL");
        TXCardInfo txCardInfo = new TXCardInfo(user_id,
                real_name,
                email,
                idcardNo,
                trans_pwd,
                phone_no,
                user_name,
                login_name,
                manager,
                bank_no,
                bank_name,
                bank_simple_name,
                zh_simple_name,
                open_bank_province,
                open_bank_city,
                open_bank,
                real_phone_no,
                tbstate,
                useable_amount_ka,
                bank_no_ka,
                bank_name_ka,
                bank_simple_name_ka,
                open_bank_province_ka,
                open_bank_city_ka,
                open_bank_ka,
                tid,
                islose,
                apply_status,
                tx_limit,
                tx_channel);
        return txCardInfo;
    }
}
