/*
 * Abstract Android dialog that builds its content view through subclass hooks and sizes its window
 * once. In onCreate, createContentView supplies the view if none is held, then bindContentView and
 * applyMode run before the view is set, and the window's width, height and gravity come from
 * overridable getters. The dismiss helpers consult an optional DismissCondition and dismiss
 * without asking when none is set.
 */
package com.belvitix.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belvitix.lib.config.ResourceIds;
import com.belvitix.lib.cache.RunnableHandler;
import com.belvitix.ui.util.ScreenUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseDialog<L extends DismissCondition> extends Dialog {
    protected final String tag = getClass().getSimpleName();
    private View contentView;
    /**
     * Optional; when null, both dismiss helpers close a showing dialog without asking.
     */
    private L dismissCondition;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogMode {
    }

    /**
     * Mode applied during onCreate; setMode can replace it before or after creation.
     */
    private int mode = 18;
    private RunnableHandler stateHolder = new RunnableHandler();

    protected BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context) {
        this(context, ResourceIds.style.BaseDialog);
    }

    /**
     * Guards the window attribute setup so it runs at most once per instance.
     */
    private boolean windowConfigured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is created only once, and a later onCreate reuses it.
        if (contentView == null) {
            contentView = createContentView(LayoutInflater.from(getContext()));
        }
        // A subclass returning null leaves the dialog without content and skips binding, mode and
        // window setup.
        if (contentView == null) {
            return;
        }
        // Binding and mode application run before setContentView, so subclasses work on a view not
        // yet attached to the window.
        bindContentView(contentView);
        applyMode(mode);
        setContentView(contentView);

        Window window = getWindow();
        if (window != null && !windowConfigured) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = getDialogWidth();
            attr.height = getDialogHeight();
            attr.gravity = getDialogGravity();
            window.setAttributes(attr);
            windowConfigured = true;
        }
    }

    protected BaseDialog setMode(@DialogMode int mode, boolean applyNow) {
        // Because the old value is compared first, setting the same mode never calls applyMode;
        // with applyNow false the mode is only stored for onCreate.
        boolean changed = this.mode != mode;
        this.mode = mode;
        if (changed && applyNow) {
            applyMode(mode);
        }
        return this;
    }

    protected abstract View createContentView(@NonNull LayoutInflater inflater);

    protected abstract void applyMode(@DialogMode int mode);

    protected abstract void bindContentView(@NonNull View contentView);

    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogWidth() {
        // Subtracts 25dp from the screen width; if dpToPx(25) is 75 on a 1080px-wide screen, the
        // dialog is 1005px wide.
        return ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(25.0F);
    }

    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    public L getDismissCondition() {
        return dismissCondition;
    }

    public BaseDialog setDismissCondition(L dismissCondition) {
        this.dismissCondition = dismissCondition;
        return this;
    }

    /**
     * Dismisses only while showing, and a set condition can veto the dismissal through
     * isDismissAllowed.
     */
    protected void dismissIfAllowed() {
        if (dismissCondition != null) {
            if (dismissCondition.isDismissAllowed() && isShowing()) {
                dismiss();
            }
        } else {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * Same rule as dismissIfAllowed, but a set condition is asked through isOutsideDismissAllowed
     * instead.
     */
    protected void dismissIfOutsideAllowed() {
        if (dismissCondition != null) {
            if (dismissCondition.isOutsideDismissAllowed() && isShowing()) {
                dismiss();
            }
        } else {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    public BaseDialog configureCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
}
