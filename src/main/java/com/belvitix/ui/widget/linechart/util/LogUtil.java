package com.belvitix.ui.widget.linechart.util;

import android.util.Log;

/**
 * Debug logging of the chart, under one tag.
 */
public class LogUtil {

    private static final String TAG = "LineChart";

    private LogUtil() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
