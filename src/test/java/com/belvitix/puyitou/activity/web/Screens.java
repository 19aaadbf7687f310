package com.belvitix.puyitou.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Test helper for area 5: follow the screen the app started, read texts and the form fields a call sent. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper with its clock (so scrollers and animations end) until the condition holds, at most 10 s. */
    public static void until(MockServer.Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.holds()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            TimeUnit.MILLISECONDS.sleep(10);
        }
    }

    /**
     * Lets the start's background tasks end before a test sets its user: the app's UserInfoManager loads the stored
     * user in an AsyncTask at start, and its result (no stored user) would otherwise replace TestUser's mid-test.
     */
    public static void settle() throws Exception {
        new android.os.AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... nothing) {
                return null;
            }
        }.execute().get(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    /** Clicks as the user does and lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    /** ButterKnife's one-click switch outlives a test in the sandbox: turn it back on (call in @Before). */
    public static void clicksOn() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A plain screen to start the app's routes from, as the screens that call them do. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The next activity the app started (from any context), checked to be of the given class. */
    public static Intent started(Class<? extends Activity> expected) {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The service of the given class the app started (other services the app starts on its own are passed over). */
    public static Intent startedService(Class<?> expected) {
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (expected.getName().equals(next.getComponent().getClassName())) return next;
        }
        throw new AssertionError(expected.getSimpleName() + " was not started");
    }

    /** Starts the screen the app started and returns it, set up and visible. */
    public static <T extends Activity> T follow(Class<T> expected) {
        return Robolectric.buildActivity(expected, started(expected)).setup().get();
    }

    /** All visible texts under a view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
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

    /** The first view of the type at or under a root. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list (laid out) that shows the text. */
    public static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + " in\n" + texts(list));
    }

    /** The first view under a root showing exactly this text. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays a list out on a phone-sized area, so that its rows are bound. */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The form fields (and query) of the last request made for a call, decoded, as "&K=V&K=V&". */
    public static String form(String call) throws Exception {
        RecordedRequest last = null;
        for (RecordedRequest r : MockServer.requests) {
            if (call.equals(callOf(r))) last = r;
        }
        assertNotNull("the app called " + call, last);
        String path = last.getPath();
        String fields = (path.contains("?") ? path.substring(path.indexOf('?') + 1) : "") + "&" + last.getBody().clone().readUtf8();
        return "&" + URLDecoder.decode(fields, "UTF-8") + "&";
    }

    /** Whether a request for the call sent the text among its (decoded) fields. */
    public static boolean sent(String call, String text) {
        for (RecordedRequest r : MockServer.requests) {
            String path = r.getPath();
            String fields = (path.contains("?") ? path.substring(path.indexOf('?') + 1) : "") + "&" + r.getBody().clone().readUtf8();
            if (call.equals(callOf(r)) && URLDecoder.decode(fields, java.nio.charset.StandardCharsets.UTF_8).contains(text)) return true;
        }
        return false;
    }

    private static String callOf(RecordedRequest request) {
        String path = request.getPath();
        if (path.contains("/mobile/rest/")) return path.substring(path.indexOf("/mobile/rest/") + 13).replaceAll("\\?.*", "");
        String fields = (path.contains("?") ? path.substring(path.indexOf('?') + 1) : "") + "&" + request.getBody().clone().readUtf8();
        for (String pair : fields.split("&")) {
            if (pair.startsWith("SERVERID=")) return pair.substring(9);
        }
        return path;
    }
}
