/*
 * Lays out and draws the chart's axis labels and dashed horizontal grid lines, and computes the
 * plot rectangle that the line layer later maps values into. ChartRenderer first fills the x and y
 * label lists and then calls prepare. prepare styles the paints from the chart config and measures
 * the labels once to set the layout's plot rect. onDraw then spaces the x labels across the plot
 * width along the bottom and the y labels from bottom to top, with a grid line at each y label.
 * clear empties the lists and resets the measurements, so the next prepare measures again.
 */
package com.belvitix.ui.widget.linechart.layer;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.belvitix.lib.utils.ListUtil;
import com.belvitix.ui.util.ScreenUtil;
import com.belvitix.ui.widget.linechart.ChartView;
import com.belvitix.ui.widget.linechart.axis.AxisLabel;
import com.belvitix.ui.widget.linechart.config.ChartConfig;

import java.util.ArrayList;
import java.util.List;

class AxisLayer extends Layer {
    private List<AxisLabel> xLabels;
    private List<AxisLabel> yLabels;
    private Paint labelPaint;
    private Paint dashPaint;

    /**
     * Largest label text bounds in pixels. They grow through Math.max, so they must be zeroed, as
     * clear does, before measuring a new label set.
     */
    private int xLabelMaxWidth;
    private int xLabelMaxHeight;
    private int yLabelMaxWidth;
    private int yLabelMaxHeight;
    /**
     * Keeps measureLabels from recomputing the plot rect until clear is called.
     */
    private boolean measured = false;

    public AxisLayer(ChartView chart) {
        super(chart);
        xLabels = new ArrayList<>();
        yLabels = new ArrayList<>();
    }

    /**
     * Paints are created once but restyled on every call, so config changes apply at each prepare.
     */
    private void initPaints() {
        if (dashPaint == null) {
            dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        }

        if (labelPaint == null) {
            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        }

        ChartConfig config = chart.getConfig();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(config.getGridLineWidth());
        dashPaint.setColor(config.getGridLineColor());
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        labelPaint.setStyle(Paint.Style.FILL);
        // The config size is in sp and is converted to px, so measured bounds match the drawn
        // text.
        labelPaint.setTextSize(ScreenUtil.spToPx(config.getLabelTextSize()));
        labelPaint.setColor(config.getLabelTextColor());
    }

    @Override
    public void onDraw(Canvas c) {
        if (ListUtil.isEmpty(xLabels) && ListUtil.isEmpty(yLabels)) {
            return;
        }
        int padding = chart.getConfig().getLabelPadding();
        // The plot width minus the widest x label is split into size-1 gaps, so the first label
        // sits at the plot's left edge; e.g. width 300, widest label 40 and 6 labels give 52 px
        // steps.
        float deltaX = (layout.getPlotRect().width() - xLabelMaxWidth) / (xLabels.size() - 1);
        float drawX = layout.getPlotRect().left;
        float drawY = layout.getContentHeight() - padding;
        for (AxisLabel axisLabel : xLabels) {
            axisLabel.drawText(this, c, labelPaint, drawX, drawY);
            drawX += deltaX;
        }

        // The span runs from just above the x-label row up to the content top plus the tallest y
        // label and padding, split into size-1 gaps; e.g. drawY 500, label heights 20, padding 10,
        // top 0 and 5 labels give (500-20-10-0-20-10)/4 = 110.
        float deltaY = (drawY - xLabelMaxHeight - padding - layout.getContentRect().top - yLabelMaxHeight - padding) / (yLabels.size() - 1);
        drawX = layout.getContentRect().left + padding;
        // The first y label is placed just above the x-label row, and the loop then moves upward,
        // matching the ascending order ChartRenderer builds.
        drawY = drawY - xLabelMaxHeight - padding;
        for (AxisLabel axisLabel : yLabels) {
            axisLabel.drawText(this, c, labelPaint, drawX, drawY);
            // Each grid line spans the plot rect horizontally at that label's y.
            axisLabel.drawLine(this, c, dashPaint, layout.getPlotRect().left, drawY, layout.getPlotRect().right, drawY);
            drawY -= deltaY;
        }

    }

    /**
     * Must run after labels are added and before drawing; paints come first because measureLabels
     * measures with labelPaint.
     */
    public void prepare() {
        initPaints();
        measureLabels();
    }

    @Override
    public void onSizeChanged(int w, int h, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    }

    /**
     * Derives the plot rect from the label sizes and stores it in the shared LayoutManager, where
     * LineLayer reads it to place points.
     */
    private void measureLabels() {
        if (measured) {
            return;
        }
        //find max wdith of textbounds
        for (AxisLabel axisLabel : xLabels) {
            String text = axisLabel.getText();
            xLabelMaxWidth = Math.max(xLabelMaxWidth, layout.measureText(text, labelPaint).width());
            xLabelMaxHeight = Math.max(xLabelMaxHeight, layout.measureText(text, labelPaint).height());
        }

        for (AxisLabel axisLabel : yLabels) {
            String text = axisLabel.getText();
            yLabelMaxWidth = Math.max(yLabelMaxWidth, layout.measureText(text, labelPaint).width());
            yLabelMaxHeight = Math.max(yLabelMaxHeight, layout.measureText(text, labelPaint).height());
        }

        int padding = chart.getConfig().getLabelPadding();
        float xLabelLeft = layout.getContentRect().left + yLabelMaxWidth;
        float xLabelRight = layout.getContentRect().right;
        // The plot's bottom edge sits above the x-label row: content height minus the tallest x
        // label minus two paddings.
        float xLabelBottom = layout.getContentHeight() - xLabelMaxHeight - padding * 2;

        float yLabelBottom = xLabelBottom;
        float yLabelStep = (xLabelBottom - layout.getContentRect().top - yLabelMaxHeight - padding) / (yLabels.size() - 1);
        // Step times (n-1) equals the whole span, so the top works out to content top +
        // yLabelMaxHeight + padding; e.g. bottom 470, top 0, height 20, padding 10 gives step 110
        // and top 30.
        float yLabelTop = yLabelBottom - yLabelStep * (yLabels.size() - 1);

        float plotLeft = xLabelLeft + padding * 2;
        float plotRight = xLabelRight;
        float plotTop = yLabelTop;
        float plotBottom = xLabelBottom;

        layout.setPlotRect(plotLeft, plotTop, plotRight, plotBottom);
        measured = true;
    }

    public void addXLabel(AxisLabel label) {
        xLabels.add(label);
    }

    public void addYLabel(AxisLabel label) {
        yLabels.add(label);
    }

    /**
     * Resetting measured and the maxima lets the next prepare measure the new labels from zero.
     */
    public void clear() {
        xLabels.clear();
        yLabels.clear();
        measured = false;
        xLabelMaxWidth = 0;
        xLabelMaxHeight = 0;
        yLabelMaxWidth = 0;
        yLabelMaxHeight = 0;
    }
}
