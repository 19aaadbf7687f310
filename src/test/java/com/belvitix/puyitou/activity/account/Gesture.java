package com.belvitix.puyitou.activity.account;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** Draws a gesture on the lock view as a finger does: down on the first dot, moves over the others, up. */
public final class Gesture {

    /** The dots of an "L": down the left column, then along the bottom row (row * 3 + column). */
    public static final int[] L = {0, 3, 6, 7, 8};
    public static final int[] Z = {0, 1, 2, 4, 6, 7, 8};

    private Gesture() {
    }

    /** Forgets the stored account, password and gesture: the app keeps its settings in a static that outlives a test. */
    public static void forget() {
        com.belvitix.puyitou.util.AppPrefs.setLock(null);
        com.belvitix.puyitou.util.AppPrefs.setNumber("");
        com.belvitix.puyitou.util.AppPrefs.setPassword("");
        com.belvitix.puyitou.util.AppPrefs.setGestureUser("");
        com.belvitix.puyitou.util.AppPrefs.setUseGesture(true);
    }

    /**
     * Signs the user in once the app's start-up load of the stored user (an AsyncTask whose result replaces the
     * user on the main looper) has landed, so that it cannot replace the test's user afterwards.
     */
    public static void signIn(String json) throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        com.belvitix.puyitou.TestUser.login(json);
    }

    /**
     * Cancels and stops the app's request queue at the end of a test: the queue's threads outlive the test, and a
     * reply still on its way would be handed to the next test's main looper, to screens of a finished app.
     */
    public static void quiet() throws ReflectiveOperationException {
        java.lang.reflect.Field field = com.belvitix.lib.net.request.RequestManager.class.getDeclaredField("queue");
        field.setAccessible(true);
        com.android.volley.RequestQueue queue = (com.android.volley.RequestQueue) field.get(com.belvitix.lib.net.request.RequestManager.INSTANCE);
        if (queue != null) {
            queue.cancelAll(new com.android.volley.RequestQueue.RequestFilter() {
                @Override
                public boolean apply(com.android.volley.Request<?> request) {
                    return true;
                }
            });
            queue.stop();
        }
    }

    /** Whether the app showed the failure toast of a server reply with the code and message (any later toast aside). */
    public static boolean failed(int code, String message) {
        return org.robolectric.shadows.ShadowToast.showedToast(org.robolectric.RuntimeEnvironment.getApplication()
                .getString(com.belvitix.puyitou.R.string.request_fail, code, message));
    }

    /** Waits for a shown dialog with the text, among all shown (a later dialog of another screen may be the latest). */
    public static android.app.Dialog dialog(final String text) throws InterruptedException {
        com.belvitix.puyitou.Steps.until(() -> find(text) != null);
        return find(text);
    }

    private static android.app.Dialog find(String text) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && com.belvitix.puyitou.Steps.texts(dialog.getWindow().getDecorView()).contains(text)) return dialog;
        }
        return null;
    }

    public static void draw(View lock, int... dots) {
        ShadowLooper.idleMainLooper();
        assertTrue("the lock view is laid out", lock.getWidth() > 0 && lock.getHeight() > 0);
        float w = lock.getWidth() - lock.getPaddingLeft() - lock.getPaddingRight();
        float h = lock.getHeight() - lock.getPaddingTop() - lock.getPaddingBottom();
        float size = Math.min(w, h) / 3f;
        float left = lock.getPaddingLeft() + (w - size * 3) / 2;
        float top = lock.getPaddingTop() + (h - size * 3) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = left + size * (dots[i] % 3) + size / 2;
            float y = top + size * (dots[i] / 3) + size / 2;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == dots.length - 1) lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
    }
}
