package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggedStatusRequest extends FormRequest {
    public LoggedStatusRequest(HashMap<String, String> params, ResultCallback<StatusModel> resultCallback) {
        super(ServerUrls.getServiceApp0000009Url(), params, resultCallback);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        return parseData(jsonObject);
    }

    /**
     * Same mapping as OpenAutoInvestRequest, plus logging of the raw response and of the parsed MSG. The
     * object is turned into a string twice, once for the log and once for Gson.
     */
    protected StatusModel parseData(JSONObject jsonObject) throws JSONException {
        LogHelper.log("HttpStatusRequest----->" + jsonObject.toString());
        StatusModel statusModel = PYTApp.gson.fromJson(jsonObject.toString(), StatusModel.class);
        LogHelper.log("HttpStatusRequest----->" + statusModel.MSG);
        return statusModel;
    }
}
