package com.belvitix.puyitou.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/**
 * Package-private helper for spoken announcements.
 */
class AccessibilityHelper {

    /**
     * Announces the <code>text</code> for accessibility. On Jelly Bean and
     * above the view announces it itself; below, an event is sent only when
     * the accessibility is enabled.
     *
     * @param view the view that makes the announcement.
     * @param text the text to be announced.
     */
    @TargetApi(16)
    public static void announce(View view, CharSequence text) {
        // announceForAccessibility exists from API 16. The runtime check guards the call, and
        // @TargetApi only silences the lint warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 4.1
            view.announceForAccessibility(text);
        } else {
            // 4.1以下
            // Get the context.
            Context context = view.getContext();

            // Get the accessibility manager.
            AccessibilityManager accessibilityManager = (AccessibilityManager) context
                    .getSystemService(Context.ACCESSIBILITY_SERVICE);

            // If the accessibility is disabled do nothing.
            if (!accessibilityManager.isEnabled()) {
                // sendAccessibilityEvent throws IllegalStateException when accessibility is
                // disabled, so returning here is required, not just an optimisation.
                return;
            }

            // Create the event.
            AccessibilityEvent event = AccessibilityEvent
                    .obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);

            // Set the source.
            event.setSource(view);

            // Set the class name to be the generating one.
            event.setClassName(view.getClass().getName());

            // Set the package name to be the generating one.
            event.setPackageName(context.getPackageName());

            // Set the enabled flag to be the view one.
            event.setEnabled(view.isEnabled());

            // Set the text.
            event.getText().add(text);

            // Send the event.
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }
}
