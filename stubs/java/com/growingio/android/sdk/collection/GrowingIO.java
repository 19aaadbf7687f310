/*
 * Each call does nothing or returns one shared instance, so, unlike the SDK, the configuration is
 * ignored and nothing is tracked or sent.
 */
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for GrowingIO's analytics SDK (not served): the calls the app makes, answered without
 * collecting or sending anything.
 */
public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    private GrowingIO() {
    }

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static void trackWebView(WebView webView, WebChromeClient webChromeClient) {
    }

    public static void trackBanner(ViewPager viewPager, List<String> ignoreUrls) {
    }

    public void setUserId(String userId) {
    }

    public void clearUserId() {
    }

    public void setPageVariable(Fragment fragment, String key, String value) {
    }

    public void setPageVariable(Fragment fragment, JSONObject variables) {
    }

    public void setPageName(Fragment fragment, String pageName) {
    }
}
