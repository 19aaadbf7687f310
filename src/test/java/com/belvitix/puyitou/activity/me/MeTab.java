package com.belvitix.puyitou.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.StartTest;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.home.PYHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import android.os.Looper;
import java.util.concurrent.TimeUnit;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The me tab as a signed-in user reaches it: launcher, home screen, the "me" tab. */
public final class MeTab {

    public static PYHomeActivity home;

    private MeTab() {
    }

    /**
     * MockServer.reset(), and clicks on again: ButterKnife's click listeners ignore every click after one until a
     * posted runnable turns them back on, and a test that ends first leaves them off for the next.
     */
    public static void reset() throws Exception {
        MockServer.reset();
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** At a test's end: lets the replies to its requests arrive and run in it, not in the next test. */
    public static void drain() throws InterruptedException {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (int step = 0; step < 15; step++) {
            for (int i = 0; i < 500 && !looper.isIdle(); i++) looper.runOneTask();
            ShadowSystemClock.advanceBy(20, TimeUnit.MILLISECONDS);
            TimeUnit.MILLISECONDS.sleep(20);
        }
    }

    /** Clicks the view as a tap does, and runs what the click posted (ButterKnife turns clicks back on so). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !looper.isIdle(); i++) looper.runOneTask();
    }

    /** Signs in the test user, starts the app from its launcher and taps the home screen's "me" tab. */
    public static PYMeFragment open() throws Exception {
        TestUser.login();
        Method start = StartTest.class.getDeclaredMethod("startHome");
        start.setAccessible(true);
        home = (PYHomeActivity) start.invoke(null);
        click(home.findViewById(R.id.ll_me));
        ShadowLooper.idleMainLooper();
        PYMeFragment me = (PYMeFragment) home.getSupportFragmentManager().findFragmentByTag("me");
        assertNotNull("the me tab shows", me);
        return me;
    }

    /**
     * Runs the main looper until the condition holds, at most 10 s, moving its clock on 20 ms a step (the screens
     * post delayed loads and draw on frames) and running at most 500 tasks a step (the pull-to-refresh header reposts
     * itself until its scroller, which reads that clock, is done).
     */
    public static void await(MockServer.Condition condition) throws InterruptedException {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            for (int i = 0; i < 500 && !looper.isIdle(); i++) looper.runOneTask();
            if (condition.holds()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowSystemClock.advanceBy(20, TimeUnit.MILLISECONDS);
            TimeUnit.MILLISECONDS.sleep(5);
        }
    }

    /** Lets running animations end (two seconds of the looper's clock), so that the next full idle comes to an end. */
    public static void settle() {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (int step = 0; step < 100; step++) {
            for (int i = 0; i < 500 && !looper.isIdle(); i++) looper.runOneTask();
            ShadowSystemClock.advanceBy(20, TimeUnit.MILLISECONDS);
        }
    }

    /** All texts shown under a view. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The list row (a RecyclerView child) under root that shows the text, or null. */
    public static View row(View root, String text) {
        if (root instanceof android.support.v7.widget.RecyclerView) {
            ViewGroup list = (ViewGroup) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the screen's fragment of the given type, once it shows, else null. */
    public static View page(android.support.v4.app.FragmentActivity screen, Class<?> type) {
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** All texts the activity shows. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The body of the last request made for a call, form-decoded. */
    public static String sent(String call) {
        String body = null;
        for (okhttp3.mockwebserver.RecordedRequest r : MockServer.requests) {
            String path = r.getPath();
            String all = path + "&" + r.getBody().clone().readUtf8();
            if (all.contains("SERVERID=" + call + "&") || all.contains("SERVERID=" + call + "\n") || all.endsWith("SERVERID=" + call)
                    || path.contains("/mobile/rest/" + call)) {
                try {
                    body = java.net.URLDecoder.decode(all, "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertNotNull("sent " + call, body);
        return body;
    }

    /** Builds the screen the given activity started last, checking that it is the expected one. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        settle();
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
