/*
 * Requests the URL from getFundServiceFdsjy001Url and converts the DATA field of the reply into a
 * List of MyCard via JsonHelper.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.model.MyCard;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的银行卡列表
 */
public class MyCardListRequest extends FormRequest {

    public MyCardListRequest(HashMap<String,String>params, ResultCallback<List<MyCard>> callback){
        super(ServerUrls.getFundServiceFdsjy001Url(),params,callback);
    }

    @Override
    protected Object parseResponse(JSONObject jo) throws JSONException {
        return parseMyCardList(jo);
    }

    protected List<MyCard> parseMyCardList(JSONObject jo) throws JSONException {
        // optString does not throw when DATA is missing, so that case reaches JsonHelper as text
        // rather than failing here.
        return JsonHelper.INSTANCE.fromJsonList(jo.optString("DATA"),MyCard.class);
    }
}
