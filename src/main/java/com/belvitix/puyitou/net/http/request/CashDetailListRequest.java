/*
 * Fetches cash detail rows from ServerUrls.getServiceApp0000007Url() and deserializes them with
 * JsonHelper. It then copies the reply-level ISSHOWBALANCE value onto each CashDetail, so every
 * item carries the flag itself.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.puyitou.model.CashDetail;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CashDetailListRequest extends FormRequest {

    public CashDetailListRequest(HashMap<String, String> params,
                                 ResultCallback<ArrayList<CashDetail>> callback) {
        super(ServerUrls.getServiceApp0000007Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseCashDetails(serverData);
    }

    protected ArrayList<CashDetail> parseCashDetails(JSONObject serverData) throws JSONException {
       // optString hands JsonHelper the rows array as JSON text; the cast to ArrayList relies on
       // what fromJsonList returns.
       ArrayList<CashDetail> cashDetails = (ArrayList<CashDetail>) JsonHelper.INSTANCE.fromJsonList(serverData.optString("rows"), CashDetail.class);
        int issBalance = optIntField(serverData, "ISSHOWBALANCE");
        // The loop is skipped when ListUtil reports the list empty. For example, ISSHOWBALANCE 1
        // with three rows sets 1 on all three.
        if(!ListUtil.isEmpty(cashDetails)) {
            for(CashDetail cashDetail : cashDetails) {
                cashDetail.setIsShowBalance(issBalance);
            }
        }
        return cashDetails;
    }
}
