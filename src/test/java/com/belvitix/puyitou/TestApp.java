package com.belvitix.puyitou;

import android.content.Context;

/**
 * The app as the tests and the start run it: PYTApp with the server address stored first, as the user stores it
 * (AppPrefs.setServerAddress writes "server_address" into the "setting" preferences), so that PYTApp reads it.
 */
public class TestApp extends PYTApp {

    /** Where the tests' server listens; the start run sets -Dserver=http://127.0.0.1:PORT. */
    public static final String SERVER = System.getProperty("server", "http://127.0.0.1:" + MockServer.PORT);

    @Override
    public void onCreate() {
        getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("server_address", SERVER).commit();
        super.onCreate();
    }
}
