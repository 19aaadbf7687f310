/*
 * Builds a titleless dialog that closes when the user taps outside it. setSelector moves the
 * selector's view into the dialog, detaching it from any earlier parent, and then makes the window
 * transparent, full width and only as tall as its content, anchored to the bottom.
 */
package com.belvitix.puyitou.widget.selector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog across the bottom of the screen that shows a SelectorPopup's view (for example the
 * province / city / area picker).
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context);
        // The no-title feature must be requested before any content is set, so it is done here,
        // ahead of setSelector.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public void setSelector(Context context, SelectorPopup selector) {
        View view = selector.getView();
        // A view may have only one parent, and adding it while still attached throws, so it is
        // detached first and the same selector can be shown again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            // The window attributes are set after setContentView, so they apply to the window that
            // holds the selector's view.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
