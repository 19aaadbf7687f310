/*
 * Times pages with static state. A start records SystemClock.elapsedRealtime under the page name.
 * The matching end removes that entry and logs the elapsed milliseconds together with the current
 * user id. Activities are keyed by simple class name, so two live instances of one class share a
 * single entry.
 */
package com.belvitix.puyitou.api.statistics.page;

import android.app.Activity;
import android.os.SystemClock;

import com.belvitix.lib.utils.LogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面统计：记录页面（Activity 和 Fragment）的停留时长和当前登录用户，写入日志。
 */
public class PageStatistics {
    private static final String TAG = "PageStatistics";

    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static String userId;

    public static void init() {
        pageStarts.clear();
        userId = null;
    }

    public static void onLogin(String number) {
        userId = number;
        LogHelper.log(16, TAG, "login " + number);
    }

    public static void onLogout() {
        LogHelper.log(16, TAG, "logout " + userId);
        userId = null;
    }

    public static void trackPageStart(String pageName) {
        pageStarts.put(pageName, SystemClock.elapsedRealtime());
    }

    public static void trackPageEnd(String pageName) {
        // An end with no start, or a second end, finds nothing and logs nothing. A second start
        // before the end overwrites the first, so timing runs from the later start.
        Long start = pageStarts.remove(pageName);
        if (start != null) {
            LogHelper.log(16, TAG, pageName + " " + (SystemClock.elapsedRealtime() - start) + "ms user=" + userId);
        }
    }

    public static void onPageStart(String pageName) {
        trackPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        trackPageEnd(pageName);
    }

    public static void trackResume(Activity activity) {
        trackPageStart(activity.getClass().getSimpleName());
    }

    public static void trackPause(Activity activity) {
        trackPageEnd(activity.getClass().getSimpleName());
    }
}
