/*
 * Draws a titled line chart of rate values against short date labels: two titles across the top, a
 * grid, rate labels on the left, date labels along the bottom, a stroked line with a filled area
 * beneath it, and a ringed dot on the last point. The constructors read styled attributes once
 * through applyAttributes, which also builds the shared TextPaint and Paint. setItems trims the
 * list, finds the rate range, measures the label widths and clears the cached spacing. onDraw then
 * runs titles, grid, labels and chart in that order. drawGrid must come before the other steps
 * because it computes itemSpacingX and rowHeight, which the later steps reuse.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.model.YZBRate;

import java.math.BigDecimal;
import java.util.ArrayList;

public class TableView extends View {

    private String titleText1, titleText2;
    private int titleColor1 = Color.GREEN;
    private int titleColor2 = Color.BLUE;
    private float titleTextSize1 = 18;
    private float titleTextSize2 = 18;

    private int rateTextColor = Color.RED;
    private float rateTextSize = 12;

    private int gridColor = Color.RED;
    private float gridStrokeWidth = 2;

    private int  areaColor = Color.RED;
    private int  lineColor = Color.RED;
    private float lineStrokeWidth = 4;

    /**
     * Number of horizontal grid lines. The rate range from maxRate to minRate spans gridRows - 2
     * rows, and one more row lies below it as the floor of the filled area.
     */
    private int gridRows = 6;

    private float pointRadius = 10;
    private float haloWidth = 4;
    private int pointColor = Color.WHITE;

    /**
     * setItems removes entries from the front of the list until no more than this many remain.
     */
    private int maxItems = 10;

    private TextPaint textPaint;
    /**
     * Holds the metrics of the second title's size, as left by initTextMetrics, and the baseline
     * formulas in drawTitles and drawAxisLabels read it.
     */
    private Paint.FontMetrics fontMetrics;
    private RectF rect = new RectF();

    private float titleText1Width, titleText2Width, rateTextWidth, dateTextWidth;
    private float titleText1Bottom, titleText2Bottom, rateTextBottom;

    private Paint paint;
    private Path path;

    /**
     * A value of -1 or less means not yet computed. drawGrid fills both values from the view size
     * and keeps them until the next setItems call.
     */
    private int itemSpacingX;
    private int rowHeight;

    private ArrayList<YZBRate> items;

    /**
     * -1 marks an unset value while setItems scans the rates.
     */
    private double maxRate = -1;
    private double minRate = -1;

    public TableView(Context context) {
        super(context);
        path = new Path();
        applyAttributes(null, 0);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        applyAttributes(attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        path = new Path();
        applyAttributes(attrs, defStyle);
    }

    /**
     * Each TypedArray getter takes its fallback as the second argument, so that value is used when
     * the attribute is not set.
     */
    private void applyAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TableView, defStyle, 0);
        titleText1 = a.getString(12);
        titleText2 = a.getString(15);
        // Null titles become empty strings so that measureText and drawText always receive a
        // string.
        if (titleText1 == null) {
            titleText1 = "";
        }
        if (titleText2 == null) {
            titleText2 = "";
        }
        titleColor1 = a.getColor(13, Color.RED);
        titleColor2 = a.getColor(16, Color.RED);
        titleTextSize1 = a.getDimension(14, 18);
        titleTextSize2 = a.getDimension(17, 18);

        rateTextColor = a.getColor(6, Color.RED);
        rateTextSize = a.getDimension(7, 12);

        gridColor = a.getColor(0, Color.RED);
        gridStrokeWidth = a.getDimension(1, 2);
        areaColor = a.getColor(5, Color.RED);
        lineColor = a.getColor(8, Color.RED);
        lineStrokeWidth = a.getDimension(10, 4);
        gridRows = a.getInteger(9, 6);
        haloWidth = a.getDimension(4, 4);
        pointRadius = a.getDimension(3, 10);
        pointColor = a.getColor(2, Color.WHITE);
        maxItems = a.getInteger(11, 10);

        // Returns the TypedArray to the system, so every attribute must already have been read by
        // this point.
        a.recycle();

        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        initTextMetrics();

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Measures each title at its own text size. Afterwards textPaint is left at titleTextSize2,
     * and fontMetrics belongs to that size.
     */
    private void initTextMetrics() {
        textPaint.setTextSize(titleTextSize1);
        titleText1Width = textPaint.measureText(titleText1);
        fontMetrics = textPaint.getFontMetrics();
        titleText1Bottom = fontMetrics.bottom;

        textPaint.setTextSize(titleTextSize2);
        titleText2Width = textPaint.measureText(titleText2);
        fontMetrics = textPaint.getFontMetrics();
        titleText2Bottom = fontMetrics.bottom;

        textPaint.setColor(titleColor1);
    }

    /**
     * Changes the caller's list in place, removing items from its front and shortening the dates.
     * For example, with 12 items and maxItems 10, the first two items are removed.
     */
    public void setItems(ArrayList<YZBRate> items) {
        while(items.size() > maxItems) {
            items.remove(0);
        }
        this.items = items;
        maxRate = -1;
        minRate = -1;
        for (YZBRate item:items) {
            String date = item.getDate();
            // Keeps only the last five characters so that each label fits under its column.
            if (date.length() > 5) {
                item.setDate(date.substring(date.length() - 5));
            }
            if (maxRate == -1) {
                maxRate = item.getRate();
            } else {
                maxRate = Math.max(item.getRate(), maxRate);
            }

            if (minRate == -1) {
                minRate = item.getRate();
            } else {
                minRate = Math.min(item.getRate(), minRate);
            }
        }

        // Widens a flat range so the line does not sit on a grid edge or divide by zero. For
        // example, 3.1 to 3.3 becomes 2.9 to 3.5, and 0.1 to 0.3 becomes 0 to 0.5 because the
        // minimum is clamped at zero.
        if (maxRate-minRate <= 0.5) {
            maxRate += 0.2;
            minRate -= 0.2;
            if (minRate < 0) {
                minRate = 0.0000f;
            }
        }

        // Forces drawGrid to recompute the spacing for the new column count.
        itemSpacingX = -1;
        rowHeight = -1;

        // Measures label widths from the first item only, so all rate and date labels are assumed
        // to have about that width.
        if (items.size() > 0) {
            String testRate = items.get(0).getRate() + "";
            textPaint.setTextSize(rateTextSize);
            rateTextWidth = textPaint.measureText(testRate);
            rateTextBottom = textPaint.getFontMetrics().bottom;
            dateTextWidth = textPaint.measureText(items.get(0).getDate());
        }

        // Triggers a new measure and layout pass, which is followed by a redraw.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Takes the full size offered by the spec whatever its mode, so the view fills what the parent
     * gives it.
     */
    private int measureWidth(int measureSpec) {
        return MeasureSpec.getSize(measureSpec);
    }

    private int measureHeight(int measureSpec) {
        return MeasureSpec.getSize(measureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTitles(canvas);
        drawGrid(canvas);
        drawAxisLabels(canvas);
        drawLineChart(canvas);
    }

    private void drawTitles(Canvas canvas) {
        rect.set(getPaddingLeft(),          // left
                 getPaddingTop(),           // top
                 getPaddingLeft()+titleText1Width,    // right
                 getPaddingTop()+titleText1Bottom);   // bottom

        // Centres the text vertically in rect. The text height (bottom - top) is subtracted from
        // the rect height and the remainder halved, and subtracting top, which is negative, moves
        // down from the top edge to the baseline.
        float baseline = rect.top + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top)/2 - fontMetrics.top;
        textPaint.setColor(titleColor1);
        textPaint.setTextSize(titleTextSize1);
        canvas.drawText(titleText1, getPaddingLeft(), baseline, textPaint);

        textPaint.setColor(titleColor2);
        textPaint.setTextSize(titleTextSize2);
        // Places the second title after the first title's width with a gap of half the left
        // padding.
        canvas.drawText(titleText2, (float) (getPaddingLeft()*1.5+titleText1Width), baseline, textPaint);
    }

    private void drawGrid(Canvas canvas) {
        // The grid begins half a padding to the right of the rate labels and below the titles with
        // a doubled top padding.
        int startX = (int) (getPaddingLeft() + rateTextWidth + getPaddingLeft()/2);
        int startY = (int) (getPaddingTop() * 2 + titleText1Bottom);

        // With no items, seven empty columns are drawn.
        int columns = 7;
        if (items != null && items.size() > 0) {
            columns = items.size();
        }

        if (itemSpacingX <= 0) {
            // Splits the width left after padding, labels and point radius into columns - 1 gaps,
            // so the first and last vertical lines sit at the edges. For example, width 1000, left
            // and right padding 20, label 60 and radius 10 give (1000 - 30 - 60 - 20 - 10) / 9 =
            // 97.
            itemSpacingX = (int) ((getWidth() - getPaddingLeft() * 1.5 - rateTextWidth - getPaddingRight() - pointRadius) / (columns - 1));
        }

        if (rowHeight <= 0) {
            // Divides the height between the titles and the date labels by gridRows - 0.5, so the
            // vertical lines reach half a row above the first horizontal line.
            rowHeight = (int) ((getHeight() - getPaddingTop() * 2 - titleText1Bottom - getPaddingBottom() * 1.5 - rateTextBottom) / (gridRows - 0.5));
        }

        int stopY = (int)(startY + rowHeight * (gridRows - 0.5));

        int i = 0;
        paint.setColor(gridColor);
        paint.setStrokeWidth(gridStrokeWidth);
        for(i = 0; i < columns; i++) {
            canvas.drawLine(startX + itemSpacingX * i, startY, startX + itemSpacingX * i, stopY, paint);
        }

        // Horizontal lines begin half a row below the top of the vertical lines.
        startY += rowHeight / 2;
        int stopX = startX + itemSpacingX * (columns - 1);
        for(i = 0; i < gridRows; i++) {
            canvas.drawLine(startX, startY + rowHeight * i, stopX, startY + rowHeight * i, paint);
        }
    }

    private void drawAxisLabels(Canvas canvas) {
        if (items == null || items.size() <= 0) {
            return;
        }
        // Rate step per row, using the same scale as drawLineChart. For example, max 5, min 1 and
        // gridRows 6 give 1.0, so the labels read 5, 4, 3, 2 and 1 over gridRows - 1 rows.
        double perRate = (maxRate - minRate) / (gridRows - 2);

        int x = getPaddingLeft();
        // Centres the first rate label on the first horizontal line.
        int y = (int) (getPaddingTop() * 2 + titleText1Bottom + rowHeight / 2 - rateTextBottom / 2.0f);
        rect.set(x,                         // left
                 y,                         // top
                 x + rateTextWidth,         // right
                 y + rateTextBottom);       // bottom

        float baseline = rect.top + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top)/2 - fontMetrics.top;

        textPaint.setTextSize(rateTextSize);
        textPaint.setColor(rateTextColor);
        for (int i = 0; i < gridRows - 1; i++) {
            canvas.drawText(formatRate(maxRate-i*perRate), x, baseline+rowHeight*i, textPaint);
        }

        // Shifts each date label left by half its width so it is centred under its vertical line.
        x = (int) (getPaddingLeft()*1.5 + rateTextWidth - dateTextWidth / 2.0f);
        y = (int) (getHeight() - getPaddingBottom() - rateTextBottom);
        rect.set(x,                         // left
                 y,                         // top
                 x + dateTextWidth,         // right
                 y + rateTextBottom);       // bottom

        baseline = rect.top + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top)/2 - fontMetrics.top;

        int count = items.size();

        for (int i = 0; i < count; i++) {
            canvas.drawText(items.get(i).getDate(), x+i*itemSpacingX, baseline, textPaint);
        }
    }

    private void drawLineChart(Canvas canvas) {
        if (items == null || items.size() <= 0) {
            return;
        }
        path.reset();

        int startX = (int) (getPaddingLeft()*1.5 + rateTextWidth);
        int startY = (int) (getPaddingTop()*2 + titleText1Bottom + rowHeight/2);
        int i = 0;
        int count = 0;

        float px = 0, py = 0;
        double rate = items.get(0).getRate();
        px = startX;
        // Maps a rate linearly, with maxRate at startY and minRate gridRows - 2 rows lower. For
        // example, max 5, min 1, rate 3, rowHeight 50 and gridRows 6 give 100 pixels below startY.
        py = (float) ((maxRate - rate) / (maxRate - minRate) * rowHeight * (gridRows - 2) + startY);
        float firstY = py;
        path.moveTo(px, py);

        count = items.size();
        for (i = 0; i < count; i++) {
            rate = items.get(i).getRate();
            px = startX + itemSpacingX * i;
            py = (float) ((maxRate - rate) / (maxRate - minRate) * rowHeight * (gridRows - 2) + startY);
            path.lineTo(px, py);
        }

        paint.setColor(lineColor);
        paint.setStrokeWidth(lineStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is drawn before the path is extended, so only the curve itself gets the line.
        canvas.drawPath(path, paint);

        // close the area back to the first point
        path.lineTo(startX + itemSpacingX * (items.size() - 1), startY + rowHeight * (gridRows - 1));
        path.lineTo(startX, startY + rowHeight * (gridRows - 1));
        path.lineTo(startX, firstY);

        // The extended path runs down to the bottom grid line, across to the left edge and back up
        // to the first point, so the fill covers the area under the curve.
        paint.setColor(areaColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        paint.setColor(lineColor);
        // After the loop, py holds the last point's y. A larger circle in the line colour is drawn
        // under a point-coloured circle, which leaves a ring haloWidth wide.
        canvas.drawCircle(startX + itemSpacingX * (items.size() - 1), py, pointRadius + haloWidth, paint);
        paint.setColor(pointColor);
        canvas.drawCircle(startX + itemSpacingX * (items.size() - 1), py, pointRadius, paint);
    }

    public String getTitleText1() {
        return titleText1;
    }

    public void setTitleText1(String titleText1) {
        this.titleText1 = titleText1;
        // The width is re-measured at textPaint's current text size so that drawTitles places the
        // second title after the new text.
        this.titleText1Width = textPaint.measureText(titleText1);
        invalidate();
    }

    public String getTitleText2() {
        return titleText2;
    }

    public void setTitleText2(String titleText2) {
        this.titleText2 = titleText2;
        invalidate();
    }

    /**
     * Converting through String.valueOf makes BigDecimal use the decimal text rather than the
     * exact binary value. Rounding is half-up to two places, so 2.345 gives "2.35" and 3.0 gives
     * "3.00".
     */
    private static String formatRate(double rate) {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(rate));
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }
}
