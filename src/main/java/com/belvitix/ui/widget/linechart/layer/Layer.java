/*
 * Base class for chart layers. It holds the chart and that chart's layout manager, and it
 * registers itself with that manager on construction, which is how it later receives
 * onSizeChanged. draw delegates to onDraw, and invalidate asks the chart to redraw.
 */
package com.belvitix.ui.widget.linechart.layer;

import android.graphics.Canvas;

import com.belvitix.ui.widget.linechart.ChartView;
import com.belvitix.ui.widget.linechart.layout.LayoutManager;

public abstract class Layer {
    protected String tag = getClass().getSimpleName();
    ChartView chart;
    LayoutManager layout;

    public Layer(ChartView chart) {
        this.chart = chart;
        // If the chart has no manager yet, the layer is not registered and layout stays null.
        layout = chart.getChartManager();
        if (layout != null) {
            layout.addLayer(this);
        }
    }


    public void draw(Canvas c) {
        onDraw(c);
    }

    public LayoutManager getLayout() {
        return layout;
    }

    public abstract void onDraw(Canvas c);

    public void invalidate() {
        chart.invalidateChart();
    }

    public abstract void onSizeChanged(int w, int h,
                                       int paddingLeft, int paddingTop,
                                       int paddingRight, int paddingBottom);
}
