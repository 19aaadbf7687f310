package com.belvitix.puyitou;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.belvitix.lib.net.request.RequestManager;
import com.bumptech.glide.Glide;
import com.belvitix.puyitou.api.manager.FundCheckManager;
import com.belvitix.puyitou.api.manager.SettingPreferences;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;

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
        SharedPreferences settings = getSharedPreferences("setting", Context.MODE_PRIVATE);
        settings.edit().putString("server_address", SERVER).commit();
        // Bugly's crash handler ends the process on a background thread's exception: under Robolectric that is the
        // JVM of every test after this one, so the tests keep the JVM's own handler.
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        settingsOfThisApp(settings);
    }

    /**
     * Robolectric ends each test's app here: its requests still in flight are cancelled now, as a reply delivered
     * while the next test's app is being set up would show its toast with no app; so are RxJava's timers (the
     * screens' delayed first loads), as the screens are never destroyed, and Glide's image loads (Glide waits for
     * its threads), whose images would lay out the old screens then.
     */
    @Override
    public void onTerminate() {
        cancelRequests();
        Glide.tearDown();
        Schedulers.shutdown();
        Schedulers.start();
        super.onTerminate();
    }

    /**
     * A test's process outlives it under Robolectric: a click it ended on must not leave ButterKnife's
     * one-click-at-a-time switch off (its requests were ended with its app, in onTerminate).
     */
    private static void forgetTheTestBefore() {
        // what a new process starts without: the screens of the tests before on EventBus's default bus (they are
        // never destroyed), and the fund check's result FundCheckManager keeps in static fields
        FundCheckManager.reset();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * SettingPreferences keeps the first test's "setting" file in a static field (loaded once the app's context is
     * set): this test's own file is put there, as a new process would load it.
     */
    private static void settingsOfThisApp(SharedPreferences settings) {
        try {
            Field prefs = SettingPreferences.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(null, settings);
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
                // a request already on its way finishes on its dispatcher thread: wait, so that it reaches the
                // server before the next test counts what was sent
                Field dispatchers = RequestQueue.class.getDeclaredField("mDispatchers");
                dispatchers.setAccessible(true);
                for (Thread dispatcher : (Thread[]) dispatchers.get(queue)) {
                    if (dispatcher != null) dispatcher.join(5000);
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
