package com.belvitix.ui.widget.linechart.data;

import com.belvitix.ui.widget.linechart.style.DataPoint;

/**
 * A data point of a series with its position on the chart, set when the series is laid out.
 */
public class SeriesPoint {

    private final DataPoint data;
    private float x;
    private float y;

    public SeriesPoint(DataPoint data) {
        this.data = data;
    }

    public DataPoint getData() {
        return data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Whether x lies within range of this point's x. */
    public boolean isNearX(float x, float range) {
        return Math.abs(this.x - x) <= range;
    }
}
