/*
 * Thin wrappers over the GrowingIO analytics SDK: startup configuration, setting and clearing the
 * user id, WebView and banner tracking, and page variables and page names attached to fragments.
 * appendUtmParams also reads the current user from UserInfoManager to tag URLs with utm query
 * parameters.
 */
package com.belvitix.puyitou.util.analytics;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.api.manager.UserInfoManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GrowingIOUtils {
    public static void initGrowingIO(Application application) {
        GrowingIO.startWithConfiguration(application, new Configuration().useID().trackAllFragments());
    }

    public static void setUserId2(String user_id) {
        LogHelper.log("set user_id " + user_id);
        GrowingIO.getInstance().setUserId(user_id);
    }

    public static void clearUserId2() {
        GrowingIO.getInstance().clearUserId();
    }

    public static void trackWebView(WebView webView, WebChromeClient webChromeClient) {
        GrowingIO.trackWebView(webView, webChromeClient);
    }

    public static void trackBanner(ViewPager viewPager, List<String> ignoreUrls) {
        GrowingIO.trackBanner(viewPager, ignoreUrls);
    }

    public static void setFragmentVariable(Fragment fragment, String key, String value) {
        // Empty or null values are not sent, and every '#' is stripped from the rest.
        if (!TextUtils.isEmpty(value)) {
            GrowingIO.getInstance().setPageVariable(fragment, key, value.replaceAll("#", ""));
        }
    }

    public static void setFragmentIdName(Fragment fragment, String key, String iD, String name) {
        GrowingIO growingIO = GrowingIO.getInstance();
        try {
            // Both fields go out together as one JSON page variable for the fragment.
            JSONObject pageVariable = new JSONObject();
            pageVariable.put("ID", iD).put("NAME", name);
            growingIO.setPageVariable(fragment, pageVariable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setFragmentPageName(Fragment fragment, @NonNull String pageName) {
        // Only the text after the first '#' is kept and sanitised. For example, "x#/My-Page" gives
        // the suffix "/My-Page", which becomes "_My_Page", so the name is "H5_Android_My_Page".
        // Anything without '#' becomes "error_name".
        if (pageName.contains("#")) {
            pageName = "H5_Android" + (pageName.substring(pageName.indexOf("#") + 1))
                    .replaceAll("[^a-zA-Z0-9_]", "_");
        } else {
            pageName = "error_name";
        }
        GrowingIO.getInstance().setPageName(fragment, pageName);
    }

    public static String appendUtmParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String newUrl;
        // utm_term is the last path segment before the query. For "a/b/page?x=1", indexOf("?") is
        // 8 and the last '/' before it is 3, so the term is "page" and the result is
        // "a/b/page?x=1&utm_term=page". Without '?', "a/b/page" yields "a/b/page?utm_term=page".
        // With no '/', the whole URL is used.
        if (url.contains("?")) {
            newUrl = url + "&utm_term=" + url.substring(url.lastIndexOf("/", url.indexOf("?")) + 1, url.indexOf("?"));
        } else {
            newUrl = url + "?utm_term=" + url.substring(url.lastIndexOf("/") + 1);
        }
        // utm_medium is added only when a user with a non-empty rcode exists. Joining with '&'
        // works because a '?' is always present by this point.
        if (UserInfoManager.getInstance() != null && UserInfoManager.getInstance().getUserInfo() != null &&
                !TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfo().getUserRcode())) {
        newUrl += "&utm_medium=" + UserInfoManager.getInstance().getUserInfo().getUserRcode();
        }
        LogHelper.log("url: " + newUrl);
        return newUrl;
    }
}
