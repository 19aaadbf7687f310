/*
 * Owns the chart's two layers and drives their refresh, drawing and touch handling. refresh checks
 * the config and hands doRefresh to ThreadUtil.execute. doRefresh holds the lock on the layer list
 * while it rebuilds the axis labels, the value range and the plot rect, and then the series
 * positions. draw takes the same lock, so drawing cannot run in the middle of a rebuild. A
 * completion callback is posted to the main looper afterwards. Touch events go to the layers that
 * implement TouchHandler.
 */
package com.belvitix.ui.widget.linechart.layer;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.belvitix.ui.widget.linechart.ChartView;
import com.belvitix.ui.widget.linechart.axis.AxisLabel;
import com.belvitix.ui.widget.linechart.config.ChartConfig;
import com.belvitix.ui.widget.linechart.util.ThreadUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChartRenderer implements TouchHandler {

    ChartView chart;
    /**
     * Bound to the main looper, so RefreshCallback runs on the UI thread even though the refresh
     * work is handed to ThreadUtil.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    List<Layer> layers;

    public ChartRenderer(ChartView chart) {
        this.chart = chart;
        if (layers == null) {
            layers = new ArrayList<>();
        } else {
            layers.clear();
        }
        // The order is fixed: populateAxis casts index 0 to AxisLayer and updateSeries casts index
        // 1 to LineLayer, and draw paints the axis beneath the lines. Each Layer constructor also
        // registers the layer with the layout manager.
        layers.add(new AxisLayer(chart));
        layers.add(new LineLayer(chart));
    }

    public void refresh(@Nullable final RefreshCallback callback) {
        // Fails on the caller's thread before any work is handed off.
        if (chart.getConfig() == null) {
            throw new NullPointerException("config must be not null");
        }
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                doRefresh(callback);
            }
        });
    }

    private void doRefresh(final RefreshCallback callback) {
        //prepare axis
        synchronized (layers) {
            populateAxis(chart.getConfig());
            // Must follow populateAxis, because LineLayer reads the value range and plot rect that
            // populateAxis sets.
            updateSeries(chart.getConfig());
        }
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onRefreshed();
                }
            });
        }
    }

    private void populateAxis(ChartConfig config) {
        AxisLayer axisLayer = (AxisLayer) layers.get(0);

        // Clearing first removes the previous labels and forces AxisLayer to measure again.
        axisLayer.clear();
        for (String x : config.getXLabels()) {
            AxisLabel axisLabel = new AxisLabel(x);
            axisLayer.addXLabel(axisLabel);
        }

        config.getSeriesMap();
        double max = config.getMaxValue();
        double min = config.getMinValue();
        // Widens the range by a fifth on each side; e.g. 0 to 10 becomes -2 to 12. Equal min and
        // max use a fifth of max's magnitude instead, so 5 and 5 become 4 to 6 (1 when both are 0).
        double delta = (max - min) / 5;
        if (delta == 0) {
            delta = Math.abs(max) / 5;
            if (delta == 0) {
                delta = 1;
            }
        }
        max = (max += delta);
        min = (min -= delta);

        // The padded range is stored in the layout manager; LineLayer maps point values against
        // it, not against the raw data range.
        chart.getChartManager().setMinValue(min);
        chart.getChartManager().setMaxValue(max);

        int yLabelCount = config.getYLabelCount();
        // Value step between y labels; e.g. -2 to 12 with 5 labels gives 3.5, so the labels are
        // -2, 1.5, 5, 8.5 and 12, ascending from min.
        double everyPart = (max - min) / (yLabelCount - 1);
        String yFmtString = config.getYLabelFormat();
        DecimalFormat format = config.getDecimalFormat();
        for (int i = 0; i < yLabelCount; i++) {
            AxisLabel axisLabel = new AxisLabel();
            double center = i * everyPart + min;
            if (!TextUtils.isEmpty(yFmtString)) {
                // The number is formatted first and passed as a String, so a format pattern must
                // take it as a string, e.g. %s.
                axisLabel.setText(String.format(Locale.getDefault(), yFmtString, format == null ? Double.toString(center) : format.format(center)));
            } else {
                axisLabel.setText(format == null ? Double.toString(center) : format.format(center));
            }
            axisLayer.addYLabel(axisLabel);
        }
        // Called only after both label lists are filled, so measurement sees every label.
        axisLayer.prepare();
    }

    private void updateSeries(ChartConfig config) {
        LineLayer lineLayer = (LineLayer) layers.get(1);
        lineLayer.layoutSeries();
    }


    public void draw(Canvas canvas) {
        // Draws the layers in list order, axis and then lines, under the same lock as doRefresh.
        synchronized (layers) {
            for (Layer layer : layers) {
                layer.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first layer that returns true consumes the event, and later layers do not see it.
        for (Layer l : layers) {
            if (l instanceof TouchHandler && ((TouchHandler) l).onTouchEvent(event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void cancel() {
        // Every touch-handling layer is cancelled, not just the first one.
        for (Layer l : layers) {
            if (l instanceof TouchHandler) {
                ((TouchHandler) l).cancel();
            }
        }
    }

    public interface RefreshCallback {
        void onRefreshed();
    }
}
