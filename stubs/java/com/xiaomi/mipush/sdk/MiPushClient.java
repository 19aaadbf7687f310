package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for Xiaomi MiPush's client (MiPushClient), which is not served by a registry.
 * It keeps the registration and the alias in memory; nothing is sent anywhere.
 */
public class MiPushClient {
    private static String regId;
    private static String alias;

    /** Registers the app for push with its app id and key. */
    public static void registerPush(Context context, String appId, String appKey) {
        regId = "standin-" + appId;
    }

    /** Unregisters the app from push. */
    public static void unregisterPush(Context context) {
        regId = null;
        alias = null;
    }

    /** The registration id, or null when not registered. */
    public static String getRegId(Context context) {
        return regId;
    }

    /** Sets the alias. */
    public static void setAlias(Context context, String newAlias, String category) {
        alias = newAlias;
    }

    /** Unsets the alias. */
    public static void unsetAlias(Context context, String oldAlias, String category) {
        if (oldAlias != null && oldAlias.equals(alias)) {
            alias = null;
        }
    }

    /** Reports a clicked message. */
    public static void reportMessageClicked(Context context, MiPushMessage message) {
    }
}
