/*
 * setItems copies the points and pads their value range. onDraw spreads the points evenly across
 * the chart and scales each value from min at the bottom to max at the top. One Path is stroked as
 * the line, then closed along the bottom and filled as the area. The shared paints are set up
 * again before each step.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.belvitix.ui.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A small trend chart of dated values, oldest on the left: horizontal grid lines with their
 * values on the left, the dates of the first and last points under the chart, the line with a
 * shaded area under it, and a dot on the newest point.
 */
public class TrendView extends View {

    /** One point of the trend: its date label and its value. */
    public static class TrendPoint {
        private final String date;
        private final double value;

        public TrendPoint(String date, double value) {
            this.date = date;
            this.value = value;
        }

        public String getDate() {
            return date;
        }

        public double getValue() {
            return value;
        }
    }

    private static final int GRID_ROWS = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final List<TrendPoint> items = new ArrayList<>();
    private int lineColor = Color.parseColor("#FF6A3C");
    private int areaColor = Color.argb(0x33, 0xFF, 0x6A, 0x3C);
    private int gridColor = Color.parseColor("#E5E5E5");
    private int textColor = Color.parseColor("#999999");
    /**
     * The padded value range, recomputed only when setItems receives points; an empty list leaves
     * the old values.
     */
    private double max, min;

    public TrendView(Context context) {
        this(context, null);
    }

    public TrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(ScreenUtil.spToPx(10));
        textPaint.setColor(textColor);
    }

    public void setItems(List<TrendPoint> points) {
        items.clear();
        if (points != null) {
            items.addAll(points);
        }
        if (!items.isEmpty()) {
            max = min = items.get(0).getValue();
            for (TrendPoint point : items) {
                max = Math.max(max, point.getValue());
                min = Math.min(min, point.getValue());
            }
            // a flat line is drawn in the middle of the chart
            double spread = max - min;
            // Pads by 10% of the spread, so 2 and 4 become 1.8 to 4.2. A flat series of 5 is
            // padded by 0.5 (4.5 to 5.5), and all zeros by 0.01, so the divisor max - min in
            // onDraw is not zero.
            double margin = spread == 0 ? Math.max(Math.abs(max) * 0.1, 0.01) : spread * 0.1;
            max += margin;
            min -= margin;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = textPaint.getFontSpacing();
        // Sized from the text of -max, which is max's digits with a minus sign, plus a 6 dp gap.
        float labelWidth = textPaint.measureText(format(-max)) + ScreenUtil.dpToPx(6);
        float left = getPaddingLeft() + labelWidth;
        float right = getWidth() - getPaddingRight() - ScreenUtil.dpToPx(8);
        // Half a text line of room lets the top grid label, centred on its line, stay inside the
        // view.
        float top = getPaddingTop() + textHeight / 2;
        float bottom = getHeight() - getPaddingBottom() - textHeight - ScreenUtil.dpToPx(4);
        if (right <= left || bottom <= top) {
            return;
        }
        // Resets the style, since the previous pass left the paint in FILL.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(gridColor);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= GRID_ROWS; i++) {
            float y = top + (bottom - top) * i / GRID_ROWS;
            canvas.drawLine(left, y, right, y, paint);
            if (!items.isEmpty()) {
                // Row i is labelled max minus i / GRID_ROWS of the range, so 4.2 to 1.8 gives 4.2,
                // 3.6, 3.0, 2.4 and 1.8.
                double value = max - (max - min) * i / GRID_ROWS;
                canvas.drawText(format(value), left - ScreenUtil.dpToPx(4), y + textHeight / 3, textPaint);
            }
        }
        if (items.isEmpty()) {
            return;
        }
        int count = items.size();
        // With one point the step is 0 and the point sits at left.
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        path.reset();
        float x = left, y = bottom;
        for (int i = 0; i < count; i++) {
            x = left + step * i;
            // min maps to bottom and max to top; with 1.8 to 4.2, a value of 3.0 lands halfway.
            y = (float) (bottom - (items.get(i).getValue() - min) / (max - min) * (bottom - top));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setColor(lineColor);
        paint.setStrokeWidth(ScreenUtil.dpToPx(1.5F));
        // Stroked before the path is closed, so the closing edges along the bottom are filled but
        // not outlined.
        canvas.drawPath(path, paint);
        path.lineTo(x, bottom);
        path.lineTo(left, bottom);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(areaColor);
        canvas.drawPath(path, paint);
        paint.setColor(lineColor);
        // x and y still hold the last point from the loop, so the filled dot marks the newest
        // value.
        canvas.drawCircle(x, y, ScreenUtil.dpToPx(3), paint);

        float dateY = bottom + textHeight;
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The first date starts at left and the last ends at right; a single point shows only one
        // date.
        canvas.drawText(items.get(0).getDate(), left, dateY, textPaint);
        if (count > 1) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(items.get(count - 1).getDate(), right, dateY, textPaint);
        }
    }

    private static String format(double value) {
        return String.format(Locale.CHINA, "%.4f", value);
    }
}
