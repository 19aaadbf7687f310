package com.belvitix.ui.widget.linechart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvitix.ui.widget.linechart.layer.Layer;

/**
 * One label of an axis. The text is drawn with its left edge at x and its baseline at y.
 */
public class AxisLabel {

    private String text;

    public AxisLabel() {
    }

    public AxisLabel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void drawText(Layer layer, Canvas canvas, Paint paint, float x, float y) {
        if (text != null) {
            canvas.drawText(text, x, y, paint);
        }
    }

    /** The grid line that belongs to this label. */
    public void drawLine(Layer layer, Canvas canvas, Paint paint, float startX, float startY, float stopX, float stopY) {
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
}
