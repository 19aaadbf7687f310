/*
 * Fetches help-center question categories and flattens them into one list for display. The
 * constructor flag picks which JSON key of the response body holds the category array.
 * parseResponse places each top-level category directly before its own sub-categories. No request
 * parameters are sent.
 */
package com.belvitix.puyitou.net.http.newrequest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.puyitou.model.HelpCategory;
import com.belvitix.puyitou.model.IHelpCategory;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HelpCategoryListRequest extends BaseRequest<IHelpCategory> {
    /**
     * Selects the "PYTQ" key when true and "FUNDSQ" when false.
     */
    private boolean pytMode;
    public HelpCategoryListRequest(boolean pytMode) {
        this.pytMode = pytMode;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/helpCenter/questionCategoryList").buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<IHelpCategory> result, @Nullable String rawBody, @Nullable JSONObject body) throws Exception {
        // Only one level of nesting is walked. For top-level A with children a1 and a2, then B
        // with none, the list is A, a1, a2, B; children of a1 are not added.
        List<IHelpCategory> helpCategories = new ArrayList<>();
        List<HelpCategory> categories = (List<HelpCategory>) JsonHelper.INSTANCE.fromJsonList(body.optString(pytMode ? "PYTQ" : "FUNDSQ"), HelpCategory.class);
        if (!ListUtil.isEmpty(categories)) {
            for (HelpCategory category : categories) {
                helpCategories.add(category);
                if (!ListUtil.isEmpty(category.getHelpCategories())) {
                    for (HelpCategory subCategory : category.getHelpCategories()) {
                        helpCategories.add(subCategory);
                    }
                }
            }
        }
        result.setList(helpCategories);
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {

    }
}
