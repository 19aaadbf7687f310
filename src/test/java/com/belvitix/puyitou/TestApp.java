package com.belvitix.puyitou;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.belvitix.lib.net.request.RequestManager;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as the tests and the start run it: PYTApp with the server address stored first, as the user stores it
 * (AppPrefs.setServerAddress writes "server_address" into the "setting" preferences), so that PYTApp reads it.
 */
public class TestApp extends PYTApp {

    /** Where the tests' server listens; the start run sets -Dserver=http://127.0.0.1:PORT. */
    public static final String SERVER = System.getProperty("server", "http://127.0.0.1:" + MockServer.PORT);

    @Override
    public void onCreate() {
        forgetTheTestBefore();
        getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("server_address", SERVER).commit();
        // Bugly's crash handler ends the process on a background thread's exception: under Robolectric that is the
        // JVM of every test after this one, so the tests keep the JVM's own handler.
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    /**
     * Robolectric ends each test's app here: its requests still in flight are cancelled now, as a reply delivered
     * while the next test's app is being set up would show its toast with no app.
     */
    @Override
    public void onTerminate() {
        cancelRequests();
        super.onTerminate();
    }

    /**
     * A test's process outlives it under Robolectric: the requests it left in flight must not answer into the next
     * test (a cancelled Volley request is not delivered), and a click it ended on must not leave ButterKnife's
     * one-click-at-a-time switch off.
     */
    private static void forgetTheTestBefore() {
        cancelRequests();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void cancelRequests() {
        try {
            Field field = RequestManager.class.getDeclaredField("queue");
            field.setAccessible(true);
            RequestQueue queue = (RequestQueue) field.get(RequestManager.INSTANCE);
            if (queue != null) {
                queue.cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> request) {
                        return true;
                    }
                });
                queue.stop();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
