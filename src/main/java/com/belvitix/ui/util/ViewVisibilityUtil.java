package com.belvitix.ui.util;

import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies one setting (visibility, listener, enabled state ...) to several views at once. Null
 * views are skipped, so callers can pass views that a layout variant lacks.
 */
public class ViewVisibilityUtil {

    private ViewVisibilityUtil() {
    }

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null && view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    /** true shows the views, false hides them as GONE. */
    public static void setVisible(boolean visible, View... views) {
        setVisibility(visible ? View.VISIBLE : View.GONE, views);
    }

    public static void setOnClickListener(@Nullable View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /** Sets the listener on the children of root with the given ids. */
    public static void setOnClickListener(View root, @Nullable View.OnClickListener listener, @IdRes int... ids) {
        if (root == null) {
            return;
        }
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static void setOnFocusChangeListener(@Nullable View.OnFocusChangeListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnFocusChangeListener(listener);
            }
        }
    }

    public static void addTextChangedListener(TextWatcher watcher, TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.addTextChangedListener(watcher);
            }
        }
    }

    public static void setEnabled(boolean enabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    public static void setClickable(boolean clickable, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setClickable(clickable);
            }
        }
    }

    public static void setTextColor(@ColorRes int colorRes, TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
            }
        }
    }

    /** Drawable resources around the text, 0 for none, each at its own size. */
    public static void setCompoundDrawables(TextView view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    /**
     * Lets the cards of a horizontal list draw outside their row (shadows, scaled cards): the
     * groups and their parents stop clipping their children.
     */
    public static void setClipChildren(ViewGroup... groups) {
        for (ViewGroup group : groups) {
            if (group == null) {
                continue;
            }
            group.setClipChildren(false);
            group.setClipToPadding(false);
            if (group.getParent() instanceof ViewGroup) {
                ((ViewGroup) group.getParent()).setClipChildren(false);
            }
        }
    }

    /**
     * Widens the touch area of view by the given dp on each side, through a TouchDelegate on its
     * parent once the view is laid out.
     */
    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= ScreenUtil.dpToPx(left);
                bounds.top -= ScreenUtil.dpToPx(top);
                bounds.right += ScreenUtil.dpToPx(right);
                bounds.bottom += ScreenUtil.dpToPx(bottom);
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
