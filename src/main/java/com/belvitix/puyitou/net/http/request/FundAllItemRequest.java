/*
 * Posts params to the URL from getFundServicePbfd02102AltUrl and maps the reply into a single
 * FundAllItem.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.FundAllItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundAllItemRequest extends FormRequest {

	public FundAllItemRequest(HashMap<String,String>params,ResultCallback<FundAllItem> callback){
		super(ServerUrls.getFundServicePbfd02102AltUrl(),params,callback);
	}
	
    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseFundAllItem(jo);
    }

    protected FundAllItem parseFundAllItem(JSONObject jo) throws JSONException {
        // Unlike most requests here, the whole response object is serialized back to text and
        // mapped, not a DATA or rows field, so FundAllItem's fields are read from the top level of
        // the reply.
        return JsonHelper.INSTANCE.fromJson(jo.toString(),FundAllItem.class);
    }
}
