/*
 * Posts form parameters to the URL from ServerUrls.getService14000001Url and turns the rows array
 * of the reply into ProductZRZQ objects. Each field is read by hand through the inherited opt
 * helpers rather than bound by Gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.ProductZRZQ;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductZRZQListRequest extends FormRequest {
    public ProductZRZQListRequest(HashMap<String, String> parameters, ResultCallback<ArrayList<ProductZRZQ>> listener) {
        super(ServerUrls.getService14000001Url(), parameters, listener);
    }

    @Override
    protected Object parseResponse(JSONObject result) throws JSONException {
        return parseData(result);
    }

    /**
     * Returns an empty list when rows is absent or JSON null; a rows value that is not an array of
     * objects throws JSONException.
     */
    protected ArrayList<ProductZRZQ> parseData(JSONObject result) throws JSONException {
        ArrayList<ProductZRZQ> datas = new ArrayList<>();
        if(result.isNull("rows")) {
        } else {
            JSONArray jsonArray = result.getJSONArray("rows");
            int len = jsonArray.length();
            // Makes one ProductZRZQ per element, in the server's order.
            for(int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each key is read with the helper matching its constructor parameter type. The
                // amounts, interest, HONGLI and progress values are doubles, the type ids, months,
                // state and share are ints, and the rest are Strings.
                double TRANSFER_AMOUNT = optDoubleField(jsonObject, "TRANSFER_AMOUNT");
                String TRANSFER_APPLY_TIME = optStringField(jsonObject, "TRANSFER_APPLY_TIME");
                String PAYBACK_TYPE_NAME = optStringField(jsonObject, "PAYBACK_TYPE_NAME");
                String PRODUCT_NAME = optStringField(jsonObject, "PRODUCT_NAME");
                int PRODUCT_TYPE_ID = optIntField(jsonObject, "PRODUCT_TYPE_ID");
                int PRODUCT_SUB_TYPE = optIntField(jsonObject, "PRODUCT_SUB_TYPE");
                String DIZHIYA_OBJECT = optStringField(jsonObject, "DIZHIYA_OBJECT");
                String TRANSFER_ID = optStringField(jsonObject, "TRANSFER_ID");
                String TRANSFER_TIME = optStringField(jsonObject, "TRANSFER_TIME");
                double APPLY_INTEREST = optDoubleField(jsonObject, "APPLY_INTEREST");
                String PRODUCT_TYPE_NAME = optStringField(jsonObject, "PRODUCT_TYPE_NAME");
                int TRANSFER_MONTHS = optIntField(jsonObject, "TRANSFER_MONTHS");
                double TRANSFER_HONGLI = optDoubleField(jsonObject, "TRANSFER_HONGLI");
                int TRANSFER_STATE = optIntField(jsonObject, "TRANSFER_STATE");
                String DIZHIYA_TYPE_NAME = optStringField(jsonObject, "DIZHIYA_TYPE_NAME");
                int ORIGIN_INVEST_SHARE = optIntField(jsonObject, "ORIGIN_INVEST_SHARE");
                double RECRUIMENT_PROGRESS = optDoubleField(jsonObject, "RECRUIMENT_PROGRESS");//进度
                String APPLY_ENDDATE = optStringField(jsonObject, "APPLY_ENDDATE");//预约截止时间
                double INVESTABLE_AMOUNT = optDoubleField(jsonObject, "INVESTABLE_AMOUNT");//可预约金额
                String USER_FIT_TYPE = optStringField(jsonObject, "USER_FIT_TYPE");
                String ASSET_RISK_TYPE_NAME = optStringField(jsonObject, "ASSET_RISK_TYPE_NAME");
                // The 21 values are passed by position, so this order must match the ProductZRZQ
                // constructor. Many neighbouring values share a type, such as PAYBACK_TYPE_NAME
                // next to PRODUCT_NAME, so swapping them compiles silently.
                datas.add(new ProductZRZQ(TRANSFER_AMOUNT, TRANSFER_APPLY_TIME, PAYBACK_TYPE_NAME, PRODUCT_NAME, PRODUCT_TYPE_ID, PRODUCT_SUB_TYPE, DIZHIYA_OBJECT, TRANSFER_ID, TRANSFER_TIME, APPLY_INTEREST, PRODUCT_TYPE_NAME, TRANSFER_MONTHS, TRANSFER_HONGLI, TRANSFER_STATE, DIZHIYA_TYPE_NAME, ORIGIN_INVEST_SHARE, RECRUIMENT_PROGRESS, APPLY_ENDDATE, INVESTABLE_AMOUNT, USER_FIT_TYPE, ASSET_RISK_TYPE_NAME));
            }
        }
        return datas;
    }
}
