package com.belvitix.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The app's version and distribution channel, read from the package manager. */
public final class AppUtils {
    /** Channel name when the manifest names none. */
    private static final String DEFAULT_CHANNEL = "android";
    private static Context appContext;

    private AppUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** versionName of the app (AppUtils.init must have run). */
    public static String getVersionName() {
        return packageInfo(appContext).versionName;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    /** The part the web views add to their user agent: the app's version name. */
    public static String getUserAgentSuffix(Context context) {
        return packageInfo(context).versionName;
    }

    /** The distribution channel: the manifest's application meta-data CHANNEL, else "android". */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get("CHANNEL") != null) {
                return String.valueOf(metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.log(18, e);
        }
        return DEFAULT_CHANNEL;
    }
}
