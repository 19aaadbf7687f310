/*
 * Sends params to the URL from getFundServiceFdswd604Url and maps the reply into a
 * FundCollectionItem using the shared Gson instance PYTApp.gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundCollectionItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundCollectionItemRequest extends FormRequest {

	public FundCollectionItemRequest(HashMap<String,String>params,ResultCallback<FundCollectionItem> callback){
		super(ServerUrls.getFundServiceFdswd604Url(),params,callback);
	}
	
    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundCollectionItem(jo);
    }

    protected FundCollectionItem parseFundCollectionItem(JSONObject jo) throws JSONException {
        // The full response object, not a nested field, is turned back into a JSON string for
        // Gson, so the item's fields are read from the top level of the reply.
        return PYTApp.gson.fromJson(jo.toString(),FundCollectionItem.class);
    }
}
