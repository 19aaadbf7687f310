package com.belvitix.lib.utils;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.belvitix.lib.base.AppContextHolder;

/** Short toasts on the application context, and the small view helpers beside them. */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(CharSequence text) {
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(@StringRes int resId) {
        Toast.makeText(AppContextHolder.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /** The colour value of a colour resource. */
    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(AppContextHolder.getContext(), colorRes);
    }

    /** Removes the view from its parent, if it has one, so it can be added elsewhere; returns the view. */
    public static View detachFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        return view;
    }
}
