package com.belvitix.ui.widget.linechart.callback;

import android.support.annotation.Nullable;

import com.belvitix.ui.widget.linechart.style.DataPoint;

/**
 * Told which point of a series the finger is on. action is 16 for down, 17 for move and 18 for
 * up; on up, key and value are null.
 */
public interface OnChartTouchListener<T extends DataPoint> {
    void onTouch(@Nullable String key, int action, @Nullable T value);
}
