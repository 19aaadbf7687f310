/*
 * Posts form parameters to the URL from ServerUrls.getService777003Url() and turns the JSON reply
 * into a CZChannelResult holding a channel list and a COUNTERFEE value. parseResponse hands the
 * reply object to parseBody, which builds one CZChannel per element of the CHANNELS array.
 */
package com.belvitix.puyitou.net.http.request;

import android.text.TextUtils;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.CZChannel;
import com.belvitix.puyitou.model.CZChannelResult;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * post请求,返回ArrayList<CZChannel>CHANNELS,double COUNTERFEE.
 *
 */
public class ChannelListRequest extends FormRequest<CZChannelResult> {

    public ChannelListRequest(HashMap<String, String> params, ResultCallback<CZChannelResult> callback) {
        super(ServerUrls.getService777003Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject object) throws JSONException {
        return parseBody(object);
    }

    protected CZChannelResult parseBody(JSONObject object) throws JSONException {
        ArrayList<CZChannel> CHANNELS = new ArrayList<CZChannel>();
        // isNull is true both for a missing key and for a JSON null, so either case leaves
        // CHANNELS as an empty list instead of failing.
        if (!object.isNull("CHANNELS")) {
            JSONArray array = object.getJSONArray("CHANNELS");
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // getJSONObject throws JSONException when an element is not an object, and that
                // ends the whole parse.
                JSONObject object2 = array.getJSONObject(i);
                int CHANNEL = optIntField(object2, "CHANNEL");
                String NAME = optStringField(object2, "NAME");
                String MIN_VALUE_str = optStringField(object2, "MIN_VALUE");
                // MIN_VALUE arrives as text. Empty text gives 0; otherwise parseFloat converts it,
                // so "100.5" becomes 100.5f. Non-numeric text throws NumberFormatException out of
                // parseBody.
                float MIN_VALUE = (!TextUtils.isEmpty(MIN_VALUE_str)) ? Float.parseFloat(MIN_VALUE_str) : 0;
                String PAYTIMECOMMENT = optStringField(object2, "PAYTIMECOMMENT");
                int SINGLELIMIT = optIntField(object2, "SINGLELIMIT");
                int MONTHQUANTITY = optIntField(object2, "MONTHQUANTITY");
                int SINGLEMONTHLIMIT = optIntField(object2, "SINGLEMONTHLIMIT");
                String CHANNELCODE = optStringField(object2, "CHANNELCODE");
                int DAYQUANTITY = optIntField(object2, "DAYQUANTITY");
                int SINGLEDAYLIMIT = optIntField(object2, "SINGLEDAYLIMIT");
                int SURPORT_AIP = optIntField(object2, "SURPORT_AIP");
                CZChannel entity = new CZChannel(CHANNEL, NAME, MIN_VALUE, PAYTIMECOMMENT, SINGLELIMIT, MONTHQUANTITY, SINGLEMONTHLIMIT, CHANNELCODE, DAYQUANTITY, SINGLEDAYLIMIT, SURPORT_AIP);
                CHANNELS.add(entity);
            }
        }
        // COUNTERFEE is read once from the outer object, not from each channel.
        double COUNTERFEE = optDoubleField(object, "COUNTERFEE");
        return new CZChannelResult(CHANNELS, COUNTERFEE);
    }
}
