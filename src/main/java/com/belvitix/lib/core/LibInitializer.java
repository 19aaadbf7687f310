package com.belvitix.lib.core;

import android.content.Context;

import com.belvitix.lib.base.AppContextHolder;

/** Starts the lib part of the app: called once from the application's onCreate. */
public final class LibInitializer {

    private LibInitializer() {
    }

    public static void init(Context context) {
        AppContextHolder.init(context);
    }
}
