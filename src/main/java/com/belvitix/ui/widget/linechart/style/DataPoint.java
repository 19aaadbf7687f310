/*
 * One point's value and highlight settings, which LineLayer reads, plus line style values.
 */
package com.belvitix.ui.widget.linechart.style;

public interface DataPoint {
    double getValue();

    boolean isHightLight();

    int getHightLightRadius();

    int getHightLightColor();

    int getChatrLineColor();

    int getChartLineWidth();
}
