package com.belvitix.lib.base;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the application context for the lib helpers that have none of their own. Set once by
 * LibInitializer.init when the application starts.
 */
public final class AppContextHolder {
    private static Context context;

    private AppContextHolder() {
    }

    public static void init(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }
}
