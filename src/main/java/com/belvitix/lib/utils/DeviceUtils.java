package com.belvitix.lib.utils;

import android.content.Context;
import android.provider.Settings;

/** Facts about the device. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The device's id sent with a login (Settings.Secure.ANDROID_ID; "" when there is none). */
    public static String getOpenId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
