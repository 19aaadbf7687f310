package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for Xiaomi MiPush's logger holder (Logger).
 */
public class Logger {
    private static com.xiaomi.channel.commonutils.logger.LoggerInterface logger;

    /** Sets the logger the push client writes to. */
    public static void setLogger(Context context, com.xiaomi.channel.commonutils.logger.LoggerInterface newLogger) {
        logger = newLogger;
    }
}
