/*
 * Boots the launcher activity named in the manifest, follows the first screen it starts, lets that
 * screen run for a while, then prints the texts its window shows. The first loop polls the
 * launcher up to 100 times, each time running the main looper for 100 ms of looper time and
 * sleeping 30 ms, so server replies from other threads can arrive. Once an intent has been started
 * it is built into the next screen; if none is started, the launcher itself is printed.
 */
package com.belvitix.puyitou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


/**
 * Starts the app as Android would: the launcher activity of the manifest, against the server at -Dserver (the
 * README's start command starts stubs/server first); lets it move on and prints the screen reached. Not a test:
 * run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("started " + splash.getClass().getSimpleName() + " with server " + TestApp.SERVER);
        Activity screen = splash;
        // Ends as soon as a started intent has been built, because screen then no longer equals
        // the launcher.
        for (int i = 0; i < 100 && (screen == splash); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(30);
            Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
            if (next != null) screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // 60 rounds of 50 ms give the reached screen about 3 s of real time to finish its own
        // requests before printing.
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("screen reached: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped with its whole subtree; indent is passed down
        // unchanged, so every printed line gets the same prefix.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are turned into spaces so each text prints on one line.
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
