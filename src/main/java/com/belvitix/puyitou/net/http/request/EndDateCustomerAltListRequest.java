/*
 * Turns the rows array of the reply into EndDateCustomer objects via PYTApp.gson and passes the
 * ArrayList to the callback. The constructor fixes the endpoint, so callers supply only the form
 * parameters and the callback.
 */
package com.belvitix.puyitou.net.http.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.EndDateCustomer;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same parsing as EndDateCustomerListRequest, but the request goes to
 * ServerUrls.getServiceMyClient002Url().
 */
public class EndDateCustomerAltListRequest extends FormRequest {
    public EndDateCustomerAltListRequest(HashMap<String, String> params,
                                         ResultCallback<ArrayList<EndDateCustomer>> callback) {
        super(ServerUrls.getServiceMyClient002Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseEndDateCustomers(serverData);
    }

    protected ArrayList<EndDateCustomer> parseEndDateCustomers(JSONObject serverData) throws JSONException {
        final Gson gson = PYTApp.gson;
        // The TypeToken keeps List<EndDateCustomer> available at runtime, so each element is built
        // as an EndDateCustomer.
        final TypeToken<List<EndDateCustomer>> typeToken
                = new TypeToken<List<EndDateCustomer>>(){};
        // A missing or non-array rows value makes getJSONArray throw JSONException. The ArrayList
        // cast relies on the concrete list type Gson creates.
        return (ArrayList<EndDateCustomer>) gson.fromJson(serverData.getJSONArray("rows").toString(), typeToken.getType());
    }
}
