package com.belvitix.puyitou.activity.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belvitix.puyitou.MockServer;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.home.PYHomeActivity;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import android.os.Looper;
import java.util.concurrent.TimeUnit;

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
        Steps.clicksOn();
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

    /** Taps the view as a finger does (Steps.click), and runs what the click posted (ButterKnife turns clicks back on so). */
    public static void click(View view) {
        Steps.click(view);
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !looper.isIdle(); i++) looper.runOneTask();
    }

    /** Signs in the test user, starts the app from its launcher and taps the home screen's "me" tab. */
    public static PYMeFragment open() throws Exception {
        TestUser.login();
        home = Steps.startHome();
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

    /** The list row (a RecyclerView child) under root that shows the text, or null. */
    public static View row(View root, String text) {
        if (root instanceof android.support.v7.widget.RecyclerView) {
            ViewGroup list = (ViewGroup) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Steps.allTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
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

    /** Builds the screen the given activity started last, checking that it is the expected one. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        settle();
        return Steps.next(from, screen);
    }
}
