/*
 * Static helpers for reading, writing and removing values in the private SharedPreferences file
 * "setting". Every call goes through ensurePrefs, so the handle opened in the static block is
 * reopened only if null. Writes use apply, which stores them asynchronously.
 */
package com.belvitix.puyitou.api.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvitix.puyitou.PYTApp;

public class SettingPreferences {

    private static SharedPreferences prefs;

    static {
        prefs = PYTApp.getAppContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        ensurePrefs();
        return prefs.getString(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        ensurePrefs();
        return prefs.getBoolean(key, def);
    }

    public static void putString(String key, String value) {
        ensurePrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putBoolean(String key, boolean value) {
        ensurePrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void remove(String key) {
        ensurePrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    private static void ensurePrefs() {
        // Opens the same file as the static block and needs PYTApp.getAppContext() to be ready.
        if (prefs == null) {
            prefs = PYTApp.getAppContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        }
    }

}
