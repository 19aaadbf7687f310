package com.belvitix.ui.widget.linechart.config;

import android.graphics.Color;

import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.widget.linechart.callback.OnChartTouchListener;
import com.belvitix.ui.widget.linechart.data.Series;
import com.belvitix.ui.widget.linechart.style.DataPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * What a LineChartView shows and how: the lines (by subject), the x labels, the number and format
 * of the y labels, whether lines are smooth, and which lines answer touches. Setters chain.
 */
public class ChartConfig {

    private final LinkedHashMap<String, Series> seriesMap = new LinkedHashMap<>();
    private final HashMap<String, OnChartTouchListener> touchListeners = new HashMap<>();
    private final List<String> xLabels = new ArrayList<>();
    private final List<String> crossHairSubjects = new ArrayList<>();
    private boolean curved = true;
    private int yLabelCount = 5;
    private String yLabelFormat;
    private DecimalFormat decimalFormat;
    private int labelTextColor = Color.parseColor("#999999");
    private float labelTextSize = 10;
    private int labelPadding = ScreenUtil.dpToPx(4);
    private int gridLineColor = Color.parseColor("#E5E5E5");
    private int gridLineWidth = 1;
    private int crossHairColor = Color.parseColor("#999999");
    private int crossHairWidth = ScreenUtil.dpToPx(1);
    private int touchDotColor = Color.parseColor("#FF6A3C");
    private int touchDotRadius = ScreenUtil.dpToPx(4);
    private boolean animationEnabled = true;
    private long animationDuration = 1000;

    /** Adds a line; a later line with the same subject replaces it. */
    public ChartConfig addLine(String subject, List<? extends DataPoint> data) {
        seriesMap.put(subject, new Series(subject, data));
        return this;
    }

    public ChartConfig setXLabels(List<String> labels) {
        xLabels.clear();
        if (labels != null) {
            xLabels.addAll(labels);
        }
        return this;
    }

    /** Smooth curves through the points, or straight segments. */
    public ChartConfig setSmooth(boolean smooth) {
        curved = smooth;
        return this;
    }

    /** Number of y labels (and grid lines). */
    public ChartConfig setLabelCount(int count) {
        yLabelCount = count;
        return this;
    }

    public ChartConfig setLabelColor(int color) {
        labelTextColor = color;
        return this;
    }

    /** Format of a y label, given the formatted value as its one %s argument. */
    public ChartConfig setLabelFormat(String format) {
        yLabelFormat = format;
        return this;
    }

    /** DecimalFormat pattern for the y values, e.g. "0.00". */
    public ChartConfig setValueFormatter(String pattern) {
        decimalFormat = new DecimalFormat(pattern);
        return this;
    }

    /** The lines that show a touch dot and report touches. */
    public ChartConfig setTouchLines(String[] subjects) {
        crossHairSubjects.clear();
        if (subjects != null) {
            crossHairSubjects.addAll(Arrays.asList(subjects));
        }
        return this;
    }

    public ChartConfig setTouchListener(String subject, OnChartTouchListener listener) {
        touchListeners.put(subject, listener);
        return this;
    }

    public HashMap<String, Series> getSeriesMap() {
        return seriesMap;
    }

    public HashMap<String, OnChartTouchListener> getTouchListeners() {
        return touchListeners;
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public List<String> getCrossHairSubjects() {
        return crossHairSubjects;
    }

    /** Largest value over all lines, 0 without data. */
    public double getMaxValue() {
        double max = Double.NaN;
        for (Series series : seriesMap.values()) {
            double value = series.getMaxValue();
            if (!Double.isNaN(value)) {
                max = Double.isNaN(max) ? value : Math.max(max, value);
            }
        }
        return Double.isNaN(max) ? 0 : max;
    }

    /** Smallest value over all lines, 0 without data. */
    public double getMinValue() {
        double min = Double.NaN;
        for (Series series : seriesMap.values()) {
            double value = series.getMinValue();
            if (!Double.isNaN(value)) {
                min = Double.isNaN(min) ? value : Math.min(min, value);
            }
        }
        return Double.isNaN(min) ? 0 : min;
    }

    public boolean isCurved() {
        return curved;
    }

    public int getYLabelCount() {
        return yLabelCount;
    }

    public String getYLabelFormat() {
        return yLabelFormat;
    }

    public DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    public int getLabelTextColor() {
        return labelTextColor;
    }

    /** In sp. */
    public float getLabelTextSize() {
        return labelTextSize;
    }

    public int getLabelPadding() {
        return labelPadding;
    }

    public int getGridLineColor() {
        return gridLineColor;
    }

    public int getGridLineWidth() {
        return gridLineWidth;
    }

    public int getCrossHairColor() {
        return crossHairColor;
    }

    public int getCrossHairWidth() {
        return crossHairWidth;
    }

    public int getTouchDotColor() {
        return touchDotColor;
    }

    public int getTouchDotRadius() {
        return touchDotRadius;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    /** In ms. */
    public long getAnimationDuration() {
        return animationDuration;
    }
}
