/*
 * Shared geometry and value range for a chart's layers. It holds the content rect (view size minus
 * padding), the plot rect that AxisLayer sets, and the min and max values that ChartRenderer sets
 * and LineLayer reads. onSizeChanged updates the content rect before notifying the registered
 * layers, so they see the new size. measureText reuses a single Rect, so callers must read its
 * values before the next call.
 */
package com.belvitix.ui.widget.linechart.layout;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.belvitix.ui.widget.linechart.ChartView;
import com.belvitix.ui.widget.linechart.layer.Layer;
import com.belvitix.ui.widget.linechart.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LayoutManager {
    ChartView chart;
    List<Layer> layers;
    RectF contentRect;
    RectF plotRect;
    Rect textBounds;
    Paint textPaint;
    /**
     * Index 0 holds the minimum and index 1 the maximum; both are 0 until set.
     */
    double[] valueRange = new double[2];

    public LayoutManager(ChartView chart) {
        this.chart = chart;
        this.layers = new ArrayList<>();
        contentRect = new RectF();
        plotRect = new RectF();
        textBounds = new Rect();
        textPaint = new TextPaint();
        textPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * Updates the content rect for the given size and padding and notifies the layers
     */
    public void onSizeChanged(int w, int h,
                              int paddingLeft, int paddingTop,
                              int paddingRight, int paddingBottom) {
        LogUtil.debug("sizechange");
        contentRect.set(paddingLeft, paddingTop,
                w - paddingRight,
                h - paddingBottom);
        // Layers are notified only after contentRect is updated; LineLayer's buffer check depends
        // on this.
        for (Layer layer : layers) {
            layer.onSizeChanged(w, h,
                    paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public float getContentWidth() {
        return contentRect.width();
    }

    public float getContentHeight() {
        return contentRect.height();
    }

    public RectF getContentRect() {
        return contentRect;
    }

    /**
     * Null or empty text, or a null paint, yields an empty rect, so it counts as 0 by 0 in
     * AxisLayer's max computations.
     */
    public Rect measureText(String text, Paint paint) {
        if (!TextUtils.isEmpty(text) && paint != null) {
            paint.getTextBounds(text, 0, text.length(), textBounds);
            return textBounds;
        }
        textBounds.setEmpty();
        return textBounds;
    }

    public RectF getPlotRect() {
        return plotRect;
    }

    public void setPlotRect(float left, float top, float right, float bottom) {
        plotRect.set(left, top, right, bottom);
    }

    public void setMinValue(double min) {
        valueRange[0] = min;
    }

    public void setMaxValue(double max) {
        valueRange[1] = max;
    }

    public double getMinValue() {
        return valueRange[0];
    }

    public double getMaxValue() {
        return valueRange[1];
    }

    public void addLayer(Layer layer) {
        if (layer == null) {
            return;
        }
        // The same layer is never added twice, so it never receives duplicate size callbacks.
        if (!layers.contains(layer)) {
            layers.add(layer);
        }
    }
}
