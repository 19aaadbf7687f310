/*
 * Loads the questions of one help-center sub-column and prepends a header entry that carries the
 * title given to the constructor. The title is used only for that header and is never sent. The
 * parent flag and the sub-column id become string parameters.
 */
package com.belvitix.puyitou.net.http.newrequest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.puyitou.model.HelpCategoryDetail;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HelpQuestionListRequest extends BaseRequest<HelpCategoryDetail> {
    private String questionTitle;
    private boolean parentFlag;
    private int subColumnId;

    public HelpQuestionListRequest(String questionTitle, boolean parentFlag, int subColumnId) {
        this.questionTitle = questionTitle;
        this.parentFlag = parentFlag;
        this.subColumnId = subColumnId;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/helpCenter/questionListBySubColumn").buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<HelpCategoryDetail> result, @Nullable String rawBody, @Nullable JSONObject body) throws Exception {
        // The whole raw body is parsed as a JSON array of HelpCategoryDetail.
        List<HelpCategoryDetail> categoryDetails = (List<HelpCategoryDetail>) JsonHelper.INSTANCE.fromJsonList(rawBody, HelpCategoryDetail.class);
        HelpCategoryDetail categoryDetail = new HelpCategoryDetail();
        categoryDetail.setQuestionTitle(questionTitle);
        // Both non-null branches leave the header at index 0. Three parsed questions become four
        // with the header first, and an empty list becomes a single header entry. A null list is
        // passed to setList unchanged.
        if (!ListUtil.isEmpty(categoryDetails)) {
            categoryDetails.add(0, categoryDetail);
        } else if (categoryDetails != null) {
            categoryDetails.add(categoryDetail);
        }
        result.setList(categoryDetails);
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // The parent flag is sent as "1" or "0", and the id as its decimal string, so 12 becomes
        // "12".
        params.put("PID", parentFlag ? "1" : "0");
        params.put("CHANNEL", "3");
        params.put("SUBCOLUMNID", String.valueOf(subColumnId));
    }
}
