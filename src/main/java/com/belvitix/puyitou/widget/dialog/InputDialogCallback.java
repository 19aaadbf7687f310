/*
 * Base callback for input dialogs that refuses normal dismissal by default but permits outside
 * taps, with subclasses judging entered text through validate.
 */
package com.belvitix.puyitou.widget.dialog;

import android.support.annotation.NonNull;

import com.belvitix.ui.widget.dialog.DismissCondition;

public abstract class InputDialogCallback implements DismissCondition {

    @Deprecated
    @Override
    public boolean isDismissAllowed() {
        return false;
    }

    @Override
    public boolean isOutsideDismissAllowed() {
        return true;
    }

    public abstract boolean validate(@NonNull String value);
}
