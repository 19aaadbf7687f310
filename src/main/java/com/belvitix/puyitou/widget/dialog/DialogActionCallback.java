/*
 * Base callback for list-dialog item actions that allows both normal and outside-tap dismissal by
 * default, leaving subclasses to handle the clicked item.
 */
package com.belvitix.puyitou.widget.dialog;

import android.support.annotation.NonNull;

import com.belvitix.ui.widget.dialog.DismissCondition;

public abstract class DialogActionCallback implements DismissCondition {
    @Override
    public boolean isDismissAllowed() {
        return true;
    }

    @Override
    public boolean isOutsideDismissAllowed() {
        return true;
    }

    /**
     * Receives the tapped item together with the mode in effect before the tap.
     */
    public abstract boolean onAction(@NonNull PYListDialog.ListItem item, int modeBeforeClick);
}
