/*
 * Searches help-center questions by keyword, one page at a time. The raw body is parsed into a
 * single HelpHotQuestion object via setData, the same model the hot-question request fills.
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

public class SearchQuestionRequest extends BaseRequest<HelpHotQuestion> {
    private String keyword;
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * This constructor is private, so callers must use the three-argument one, which replaces the
     * field defaults of page 1 and size 10.
     */
    private SearchQuestionRequest() {
    }

    public SearchQuestionRequest(String keyword, int pageNo, int pageSize) {
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/helpCenter/searchQuestion").buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<HelpHotQuestion> result, @Nullable String rawBody, @Nullable JSONObject body) throws Exception {
        result.setData(JsonHelper.INSTANCE.fromJson(rawBody, HelpHotQuestion.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // Keyword and channel are strings, while page number and size go in as Integer values. A
        // null keyword is still put under KEYWORD.
        params.put("KEYWORD", keyword);
        params.put("CHANNEL", "3");
        params.put("PAGE_NO", pageNo);
        params.put("PAGE_SIZE", pageSize);
    }
}
