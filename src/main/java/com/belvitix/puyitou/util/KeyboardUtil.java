package com.belvitix.puyitou.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches whether the soft keyboard is shown over an activity: the keyboard counts as shown while
 * the visible part of the window is less than three quarters of the content's height. The
 * callback gets each change.
 */
public class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void observe(Activity activity, final BooleanCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visible = new Rect();
            private Boolean shown;

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                boolean nowShown = height > 0 && visible.height() < height * 3 / 4;
                if (shown == null || shown != nowShown) {
                    shown = nowShown;
                    callback.onResult(nowShown);
                }
            }
        });
    }
}
