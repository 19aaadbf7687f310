/*
 * Fetches investment products and builds one GSProduct per element of the reply's rows array. The
 * productType passed to the constructor is stored and read while parsing. Type 5 builds bank
 * products that carry a bank short name. Every other type builds non-bank products with transfer,
 * interest and display fields. The top-level SYSTEM_DATE is read once and copied into each
 * product.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.GSProduct;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GSProductListRequest extends FormRequest<ArrayList<GSProduct>> {

    /**
     * Fixed at construction; it picks the factory used for every row and is also stored on each
     * non-bank product.
     */
    private int productType = 0;

    public GSProductListRequest(int productType, HashMap<String, String> params, final ResultCallback<ArrayList<GSProduct>> callback) {
        super(ServerUrls.getService60000001Url(), params,callback);
        this.productType = productType;
    }

    @Override
    protected ArrayList<GSProduct> parseResponse(JSONObject json) throws JSONException {
        return parseProducts(json);
    }

    protected ArrayList<GSProduct> parseProducts(JSONObject json) throws JSONException{
        ArrayList<GSProduct> products = new ArrayList<GSProduct>();
        // Read from the top level, not from each row, so all products in one reply share the same
        // date.
        String systemDate = optStringField(json, "SYSTEM_DATE");
        // A missing or null rows member gives an empty list, not an error.
        if(!json.isNull("rows")){
            JSONArray array = json.getJSONArray("rows");
            int length = array.length();
            for(int i = 0; i < length; ++i){
                // A row that is not a JSON object throws here, and the JSONException leaves this
                // method, discarding the rows already parsed.
                JSONObject jsonObject = array.getJSONObject(i);
                String account_id = optStringField(jsonObject, "ACCOUNT_ID");
                double invest_amount = optDoubleField(jsonObject, "INVEST_AMOUNT");
                int invest_state = optIntField(jsonObject, "INVEST_STATE");
                String product_id = optStringField(jsonObject, "PRODUCT_ID");
                String product_name = optStringField(jsonObject, "PRODUCT_NAME");
                String apply_enddate= optStringField(jsonObject, "APPLY_ENDDATE");
                double apply_interest = optDoubleField(jsonObject, "APPLY_INTEREST");
                double payback_interest = optDoubleField(jsonObject, "PAYBACK_INTEREST");
                double act_interest = optDoubleField(jsonObject, "ACT_INTEREST");
                double ungather_interest = optDoubleField(jsonObject, "UNGATHER_INTEREST");
                // invest_plan comes from the INVEST_SCHEDUL key and is passed on only in the
                // non-bank branch.
                double invest_plan = optDoubleField(jsonObject, "INVEST_SCHEDUL");
                int is_auto = optIntField(jsonObject, "IS_AUTO_INVEST");
                // Only 5 selects the bank form; e.g. productType 3 goes to the non-bank branch and
                // is stored as 3 on each product.
                if (productType == 5) {
                    //银行
                    String bankShortName = optStringField(jsonObject, "BANK_SHORTNAME");
                    GSProduct product = GSProduct.newBankInstance(account_id, invest_amount, invest_state,
                            product_id, product_name, apply_enddate, apply_interest,
                            payback_interest, act_interest, ungather_interest,
                            bankShortName, is_auto, systemDate);
                    products.add(product);
                }else{
                    double TRANSFER_AMOUNT = optDoubleField(jsonObject, "TRANSFER_AMOUNT");
                    double TRANSFER_HONGLI = optDoubleField(jsonObject, "TRANSFER_HONGLI");
                    String TRANSFER_APPLY_TIME = optStringField(jsonObject, "TRANSFER_APPLY_TIME");
                    String TRANSFER_ID = optStringField(jsonObject, "TRANSFER_ID");
                    double EXPECTED_INTEREST = optDoubleField(jsonObject, "EXPECTED_INTEREST");
                    String ENDDATE = optStringField(jsonObject, "ENDDATE");
                    int TARGET_TYPE_ID = optIntField(jsonObject, "TARGET_TYPE_ID");
                    int INVEST_FLAG = optIntField(jsonObject, "INVEST_FLAG");
                    // True only when the field reads as 0: a value of 0 gives true and 1 gives
                    // false.
                    boolean IS_SHOW_IMG = (0 == optIntField(jsonObject, "IS_SHOW_IMG"));
                    int ACTIVITY_LOGO = optIntField(jsonObject, "ACTIVITY_LOGO");
                    double APPLY_INTEREST_ADD = optDoubleField(jsonObject, "APPLY_INTEREST_ADD");
                    double PS_RISE_INTEREST_RATE = optDoubleField(jsonObject, "PS_RISE_INTEREST_RATE");
                    // Argument order must match newNoBankInstance exactly, since many neighbouring
                    // parameters share the types double and String and a swap would still compile.
                    GSProduct product = GSProduct.newNoBankInstance(account_id, invest_amount, invest_state,
                            product_id, product_name, apply_enddate, apply_interest,
                            payback_interest, act_interest, ungather_interest,
                            TRANSFER_AMOUNT, TRANSFER_HONGLI, TRANSFER_APPLY_TIME,
                            TRANSFER_ID, invest_plan, productType, EXPECTED_INTEREST,
                            ENDDATE, TARGET_TYPE_ID, INVEST_FLAG, IS_SHOW_IMG,
                            ACTIVITY_LOGO, APPLY_INTEREST_ADD, PS_RISE_INTEREST_RATE, is_auto, systemDate);
                    products.add(product);

                }
            }
        }
        return products;
    }
}
