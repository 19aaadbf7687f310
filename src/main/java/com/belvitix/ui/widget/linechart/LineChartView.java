package com.belvitix.ui.widget.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvitix.ui.widget.linechart.config.ChartConfig;
import com.belvitix.ui.widget.linechart.layer.ChartRenderer;
import com.belvitix.ui.widget.linechart.layout.LayoutManager;

/**
 * A line chart: axis labels with a dashed grid, one line per series of the config, drawn in with
 * an animation, and a crosshair that follows the finger. Set a config, then {@link #refresh()}.
 */
public class LineChartView extends View implements ChartView {

    private final LayoutManager layoutManager;
    private final ChartRenderer renderer;
    private ChartConfig config;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // the layout manager must exist before the renderer's layers register with it
        layoutManager = new LayoutManager(this);
        renderer = new ChartRenderer(this);
    }

    public LineChartView setConfig(ChartConfig config) {
        this.config = config;
        return this;
    }

    @Override
    public ChartConfig getConfig() {
        return config;
    }

    @Override
    public LayoutManager getChartManager() {
        return layoutManager;
    }

    @Override
    public void invalidateChart() {
        postInvalidate();
    }

    /** Lays the axis and the series out again from the config (off the main thread) and redraws. */
    public void refresh() {
        renderer.refresh(new ChartRenderer.RefreshCallback() {
            @Override
            public void onRefreshed() {
                invalidate();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutManager.onSizeChanged(w, h, getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        // the plot area follows the size, so a chart set up before layout is laid out again
        if (config != null) {
            refresh();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config != null) {
            renderer.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (config == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            renderer.cancel();
            return true;
        }
        getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        renderer.onTouchEvent(event);
        return true;
    }
}
