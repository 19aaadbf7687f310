package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for Xiaomi MiPush's logger holder (shrunk name d).
 */
public class d {
    private static com.xiaomi.a.a.c.a_2 logger;

    /** Sets the logger the push client writes to. */
    public static void a(Context context, com.xiaomi.a.a.c.a_2 newLogger) {
        logger = newLogger;
    }
}
