package com.belvitix.ui.widget.linechart;

import com.belvitix.ui.widget.linechart.config.ChartConfig;
import com.belvitix.ui.widget.linechart.layout.LayoutManager;

/**
 * What the chart's layers need from the view that hosts them.
 */
public interface ChartView {

    LayoutManager getChartManager();

    ChartConfig getConfig();

    /** Redraws the chart; may be called from any thread. */
    void invalidateChart();
}
