package com.belvitix.ui.widget.linechart.data;

import android.graphics.Paint;
import android.graphics.Path;

import com.belvitix.ui.widget.linechart.callback.OnChartTouchListener;
import com.belvitix.ui.widget.linechart.style.DataPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of the chart: its subject (key), its points, and the path and paint it is drawn with.
 * The line takes its colour and width from its first point.
 */
public class Series {

    private final String subject;
    private final List<SeriesPoint> points = new ArrayList<>();
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChartTouchListener touchListener;

    public Series(String subject, List<? extends DataPoint> data) {
        this.subject = subject;
        if (data != null) {
            for (DataPoint point : data) {
                points.add(new SeriesPoint(point));
            }
        }
    }

    public String getSubject() {
        return subject;
    }

    public List<SeriesPoint> getPoints() {
        return points;
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }

    public OnChartTouchListener getTouchListener() {
        return touchListener;
    }

    public void setTouchListener(OnChartTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /** Styles the paint from the first point and clears the path for a new layout. */
    public void prepare() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (SeriesPoint point : points) {
            if (point.getData() != null) {
                paint.setColor(point.getData().getChatrLineColor());
                paint.setStrokeWidth(point.getData().getChartLineWidth());
                break;
            }
        }
        path.rewind();
    }

    /** Largest value of the series, or NaN without data. */
    public double getMaxValue() {
        double max = Double.NaN;
        for (SeriesPoint point : points) {
            if (point.getData() != null) {
                double value = point.getData().getValue();
                max = Double.isNaN(max) ? value : Math.max(max, value);
            }
        }
        return max;
    }

    /** Smallest value of the series, or NaN without data. */
    public double getMinValue() {
        double min = Double.NaN;
        for (SeriesPoint point : points) {
            if (point.getData() != null) {
                double value = point.getData().getValue();
                min = Double.isNaN(min) ? value : Math.min(min, value);
            }
        }
        return min;
    }
}
