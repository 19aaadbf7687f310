/*
 * Requests the help-center hot question list and parses the whole raw body as a single
 * HelpHotQuestion object. The object is stored with setData rather than setList.
 */
package com.belvitix.puyitou.net.http.newrequest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.HelpHotQuestion;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class HotQuestionRequest extends BaseRequest<HelpHotQuestion> {
    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/helpCenter/hotQuestionList").buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<HelpHotQuestion> result, @Nullable String rawBody, @Nullable JSONObject body) throws Exception {
        result.setData(JsonHelper.INSTANCE.fromJson(rawBody, HelpHotQuestion.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // CHANNEL here is the Integer 3, whereas the keyword and search requests put the string
        // "3".
        params.put("CHANNEL", 3);
    }
}
