package com.belvitix.lib.utils;

import android.util.Log;

import com.belvitix.lib.config.DebugFlags;

/**
 * The app's log. Writes only while enabled (DebugFlags.LOG_ENABLED at start, switched by the
 * server-tools popup). The int level of the callers: 16 debug, 17 info, 18 warn, 19 error.
 */
public final class LogHelper {
    private static final String TAG = "belvitix";
    private static boolean enabled = DebugFlags.LOG_ENABLED;

    private LogHelper() {
    }

    public static void setEnabled(boolean enabled) {
        LogHelper.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(String message) {
        log(16, TAG, message);
    }

    public static void log(int level, String message) {
        log(level, TAG, message);
    }

    public static void log(int level, Throwable e) {
        log(level, TAG, Log.getStackTraceString(e));
    }

    public static void log(int level, String tag, String message) {
        if (!enabled) {
            return;
        }
        int priority;
        switch (level) {
            case 17:
                priority = Log.INFO;
                break;
            case 18:
                priority = Log.WARN;
                break;
            case 19:
                priority = Log.ERROR;
                break;
            default:
                priority = Log.DEBUG;
                break;
        }
        Log.println(priority, tag, String.valueOf(message));
    }

    public static void log(int level, String tag, Throwable e) {
        log(level, tag, Log.getStackTraceString(e));
    }

    /** The simple name of the class, padded with spaces to width characters. */
    public static String formatClass(Class<?> cls, int width) {
        StringBuilder name = new StringBuilder(cls.getSimpleName());
        while (name.length() < width) {
            name.append(' ');
        }
        return name.toString();
    }
}
