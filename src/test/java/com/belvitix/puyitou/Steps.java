package com.belvitix.puyitou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitix.puyitou.activity.home.PYHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Steps the tests share: start the app, follow an entry, click, wait with the looper clock moving, read texts and what was sent. */
public final class Steps {

    private Steps() {
    }

    /**
     * ButterKnife's click listeners take one click until the main looper runs the re-enable they post; a test that
     * ends right after a click leaves that switch off for the tests after it (the sandbox keeps statics). Call in @Before.
     */
    public static void clicksOn() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Taps the view as a finger does: brings it into sight the way a person scrolls (through its scrolling parents),
     * fails when it is not shown, has no size or is not on the window, then clicks it and lets the main looper run what
     * the click posted. ButterKnife's re-enable can still wait behind a pending layout pass then; a person's next tap
     * comes after it ran, so clicks are on again.
     */
    public static void click(View view) {
        assertNotNull("the view exists", view);
        idle(10);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(10);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) name += " \"" + ((TextView) view).getText() + "\"";
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " has a size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is on the window", view.getGlobalVisibleRect(new Rect()));
        view.performClick();
        idle(10);
        try {
            clicksOn();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An activity to start routes from, as any screen of the app would. */
    public static Activity from() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The intent the activity (or, for null, the app) started last, checked to target the given screen. */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent = from == null ? Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the activity started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Runs the main looper's tasks due within the next ms, the clock moving on a little every few tasks: a scroll that
     * re-posts itself until its time is up (the pull-to-refresh header) would spin forever on a stopped clock.
     */
    public static void idle(long ms) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        for (int i = 0; i < 20000; i++) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > end) break;
            looper.runOneTask();
            if (i % 10 == 9) ShadowSystemClock.advanceBy(Duration.ofMillis(2));
        }
        if (SystemClock.uptimeMillis() < end) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
    }

    /** Runs the main looper with its clock until the condition holds, at most 10 s. */
    public static void until(MockServer.Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle(50);
            if (condition.holds()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            TimeUnit.MILLISECONDS.sleep(10);
        }
    }

    /** Waits until the screen shows the text. */
    public static void shows(final Activity activity, final String text) throws InterruptedException {
        try {
            until(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(activity));
        }
    }

    /** Waits until a dialog showing the text is up, and returns it. */
    public static Dialog dialogShows(final String text) throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** The first shown view of the type under the root, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of the type at or under a root, shown or not, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text view whose text contains the text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown lists under the root. */
    private static void lists(View root, java.util.List<RecyclerView> out) {
        if (root.getVisibility() != View.VISIBLE) return;
        if (root instanceof RecyclerView) out.add((RecyclerView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) lists(((ViewGroup) root).getChildAt(i), out);
        }
    }

    /** The list row that holds the shown text, once it is there: the lists are scrolled to their ends, as the user would. */
    public static View rowWith(final Activity activity, final String text) throws InterruptedException {
        try {
            until(() -> {
                if (texts(activity).contains(text)) return true;
                java.util.List<RecyclerView> found = new java.util.ArrayList<>();
                lists(activity.getWindow().getDecorView(), found);
                for (RecyclerView list : found) {
                    if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(activity));
        }
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Clicks the row of a list once it is laid out. */
    public static void clickRow(final RecyclerView list, final int position) throws InterruptedException {
        until(() -> list.getChildCount() > position);
        click(list.getChildAt(position));
    }

    /** The last request sent for a call (a SERVERID or rest path), URL and form body decoded. */
    public static String sent(String call) {
        RecordedRequest last = null;
        for (RecordedRequest r : MockServer.requests) {
            String path = r.getPath();
            String all = path + "&" + r.getBody().clone().readUtf8() + "&";
            if (all.contains("SERVERID=" + call + "&") || all.contains("SERVERID=" + call + "\n") || path.contains("/mobile/rest/" + call)) last = r;
        }
        assertNotNull("sent " + call, last);
        return URLDecoder.decode(last.getPath() + "&" + last.getBody().clone().readUtf8(), StandardCharsets.UTF_8);
    }

    /** Whether any request of the call (a SERVERID or rest path) sent the text, URL and form body decoded. */
    public static boolean sentWith(String call, String text) throws Exception {
        for (RecordedRequest r : MockServer.requests) {
            String all = URLDecoder.decode(r.getPath() + "&" + r.getBody().clone().readUtf8() + "&", "UTF-8");
            if ((all.contains("SERVERID=" + call + "&") || r.getPath().contains("/mobile/rest/" + call)) && all.contains(text)) return true;
        }
        return false;
    }

    /** Waits until the call has been sent, and returns what it sent. */
    public static String sentOnce(final String call) throws InterruptedException {
        until(() -> MockServer.count(call) > 0);
        return sent(call);
    }

    /** The rest calls' success envelope around the given data. */
    public static String data(String data) {
        return "{\"errorCode\":\"T\",\"errorMessage\":\"\",\"status\":0,\"data\":" + data + "}";
    }

    /** The rest calls' failure envelope. */
    public static String fail(int status, String message) {
        return "{\"errorCode\":\"F\",\"errorMessage\":\"" + message + "\",\"status\":" + status + ",\"data\":null}";
    }
    /** The home screen reached from the launcher (StartTest.startHome). */
    public static PYHomeActivity startHome() throws Exception {
        Method start = StartTest.class.getDeclaredMethod("startHome");
        start.setAccessible(true);
        return (PYHomeActivity) start.invoke(null);
    }

    /**
     * Lets the start's background tasks end before a test sets its user: the app's UserInfoManager loads the stored
     * user in an AsyncTask at start, and its result (no stored user) would otherwise replace TestUser's mid-test.
     */
    public static void afterStart() throws Exception {
        java.util.concurrent.FutureTask<Void> done = new java.util.concurrent.FutureTask<>(() -> null);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    /** All texts under a view, shown or not, one a line. */
    public static String allTexts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(allTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** All texts the activity's window holds, shown or not. */
    public static String allTexts(Activity activity) {
        return allTexts(activity.getWindow().getDecorView());
    }

    /** The first list at or under a view (the pull-to-refresh lists wrap theirs). */
    public static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The service of the given type among those the app started since the last call, or null. */
    public static Intent service(Class<?> type) {
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (next.getComponent().getClassName().equals(type.getName())) return next;
        }
        return null;
    }
}
