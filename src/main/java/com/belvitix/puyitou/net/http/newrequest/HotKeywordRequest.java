/*
 * Requests the help-center hot keyword list, sending only a fixed CHANNEL value. The whole raw
 * body is parsed as a JSON array of HelpHotSearch objects into the result list.
 */
package com.belvitix.puyitou.net.http.newrequest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.HelpHotSearch;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class HotKeywordRequest extends BaseRequest<HelpHotSearch> {
    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/helpCenter/hotKeywordList").buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<HelpHotSearch> result, @Nullable String rawBody, @Nullable JSONObject body) throws Exception {
        result.setList(JsonHelper.INSTANCE.fromJsonList(rawBody, HelpHotSearch.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // CHANNEL goes as the string "3", the same form the search and question-list requests use.
        params.put("CHANNEL", "3");
    }
}
