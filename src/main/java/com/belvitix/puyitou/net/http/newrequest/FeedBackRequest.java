/*
 * Builds the help-center suggestion submission. Callers fill the text, up to three picture values
 * and a contact through the setters, then the base request calls getUrl and fillParams to send
 * them. The content key is always written, the optional keys only when non-empty, and the user id
 * is looked up at send time. The response body is not parsed, so the result carries no data from
 * it.
 */
package com.belvitix.puyitou.net.http.newrequest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.FeedBackInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedBackRequest extends BaseRequest<FeedBackInfo> {
    private String feedbackContent;
    private String pic1;
    private String pic2;
    private String pic3;
    private String contact;

    public FeedBackRequest() {
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/helpCenter/submitSuggestion").buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<FeedBackInfo> result, @Nullable String rawBody, @Nullable JSONObject body) throws Exception {

    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // The content is put even when null, unlike the picture and contact keys below, which are
        // skipped when StringUtils.isNotEmpty is false.
        params.put("FEEDBACK_CONCENT", feedbackContent);
        if (StringUtils.isNotEmpty(pic1)) {
            params.put("FEEDBACK_PIC1", pic1);
        }
        if (StringUtils.isNotEmpty(pic2)) {
            params.put("FEEDBACK_PIC2", pic2);
        }
        if (StringUtils.isNotEmpty(pic3)) {
            params.put("FEEDBACK_PIC3", pic3);
        }
        if (StringUtils.isNotEmpty(contact)) {
            params.put("CONTACT", contact);
        }
        // The user id is read from the UserInfoManager singleton at fill time. If that chain
        // throws, for example because getUserInfo returns null, the exception is printed and the
        // params go out without USER_ID.
        try {
            params.put("USER_ID", UserInfoManager.getInstance().getUserInfo().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
