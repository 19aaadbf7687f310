/*
 * Condition that always permits outside dismissal, leaving isDismissAllowed to subclasses.
 */
package com.belvitix.ui.widget.dialog;

public abstract class DefaultDismissCondition implements DismissCondition {
    @Override
    public boolean isOutsideDismissAllowed() {
        return true;
    }
}
