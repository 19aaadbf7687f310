/*
 * Two checks BaseDialog's dismiss helpers ask before closing a showing dialog.
 */
package com.belvitix.ui.widget.dialog;

public interface DismissCondition {
    boolean isDismissAllowed();
    boolean isOutsideDismissAllowed();
}
