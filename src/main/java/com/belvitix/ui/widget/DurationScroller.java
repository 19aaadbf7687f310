/*
 * A Scroller whose scrolls always last one stored duration. Both startScroll overloads discard any
 * duration passed in and forward the field instead, which the constructor sets and setDuration can
 * change.
 */
package com.belvitix.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    private int duration = 500;

    public DurationScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    /**
     * Affects only scrolls started after this call, since the base Scroller reads the duration
     * when startScroll runs.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
