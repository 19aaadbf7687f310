package com.belvitix.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/** The soft keyboard of a screen, and the clean-up when a screen goes. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hides the keyboard shown for the activity's focused view, if any. */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(focus);
    }

    /** Hides the keyboard shown for the view's window. */
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Gives the view the focus and shows the keyboard for it. */
    public static void showSoftInput(View view) {
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Shows the keyboard when it is hidden, and hides it when it is shown. */
    public static void toggleSoftInput(View view) {
        imm(view.getContext()).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Drops the InputMethodManager's references to the views of a destroyed activity, so the
     * activity can be collected.
     */
    public static void release(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager manager = imm(activity);
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(manager);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(manager, null);
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                LogHelper.log(18, e);
            }
        }
    }
}
