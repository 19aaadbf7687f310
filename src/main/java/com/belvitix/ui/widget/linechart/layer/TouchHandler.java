/*
 * Touch contract for layers; a true return from onTouchEvent stops ChartRenderer from offering the
 * event further.
 */
package com.belvitix.ui.widget.linechart.layer;

import android.view.MotionEvent;

public interface TouchHandler {
    boolean onTouchEvent(MotionEvent event);

    void cancel();
}
