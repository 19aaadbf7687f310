/*
 * Horizontal bar chart of FundProperty rows. Each row draws the asset name as a label, a
 * full-height bar for asset_per in averageColor, and a thinner bar centred inside it for
 * asset_ratio in netAssetColor; both are percentages of a five-column grid. setItem copies the
 * list, measures the longest name to size the label column and requests layout. onMeasure sizes
 * the height from the row count, and onDraw computes the column width, then draws the grid, the
 * bars and the legend in that order. Colors and sizes come from styled attributes with dp or sp
 * defaults.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.model.FundProperty;
import com.belvitix.ui.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class HorizontalHistogram extends View {
    private static final String TAG = "HorizontalHistogram";

    public HorizontalHistogram(Context context) {
        super(context);
        initAttrs(null, 0);
    }

    public HorizontalHistogram(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs, 0);
    }

    public HorizontalHistogram(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(attrs, defStyleAttr);
    }

    /**
     * Read from styleable indices 0 (grid), 1 (average) and 4 (net asset).
     */
    private int gridColor, averageColor, netAssetColor;
    private int textColor;
    private float textSize;
    private float rowHeight;
    private float rowSpacing;
    private float barHeight;

    private Paint paint, textPaint;

    private List<FundProperty> items;

    /**
     * labelWidth is set by setItem; columnWidth is recomputed on every draw from the current
     * width.
     */
    private float labelWidth, columnWidth;

    /**
     * Never assigned in this class, so it is 0 in the label baseline formula in drawBars.
     */
    private int baseOffset;

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.HorizontalHistogram, defStyleAttr, 0);

        netAssetColor = a.getColor(4, Color.RED);
        barHeight = a.getDimension(5, ScreenUtil.dpToPx(16));
        averageColor = a.getColor(1, Color.RED);
        rowHeight = a.getDimension(2, ScreenUtil.dpToPx(20));
        rowSpacing = a.getDimension(3, ScreenUtil.dpToPx(18));
        gridColor = a.getColor(0, Color.GRAY);

        textColor = a.getColor(6, Color.GRAY);
        textSize = a.getDimension(7, ScreenUtil.spToPx(12));
        a.recycle();

        // One Paint serves the grid, bars and legend; drawLegend relies on drawBars having left it
        // in FILL style after drawGrid switched it to STROKE.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Text size is set only in setItem, just before measuring the labels, so labels are
        // measured and drawn at the same size.
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(textColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int widthMeasureSpec) {
        // The width always takes the spec size, whatever the mode.
        return MeasureSpec.getSize(widthMeasureSpec);
    }

    private int measureHeight(int heightMeasureSpec) {
        if (items != null && items.size() > 0) {
            // One extra row is reserved for the legend and the trailing spacing is removed.
            // Example: 3 items, rowHeight 20, spacing 18 and padding 0 give 4 * 38 - 18 = 134 px.
            return (int) (getPaddingTop() +
                    (items.size() + 1) * (rowHeight + rowSpacing) - rowSpacing);
        }

        // With no items the height falls back to the spec size.
        return MeasureSpec.getSize(heightMeasureSpec);
    }

    private RectF bounds = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setItem has supplied a non-empty list.
        if (items == null || items.size() == 0)
            return;

        // Must run first, since the grid and the bars read columnWidth.
        computeColumnWidth(canvas);

        drawGrid(canvas);

        drawBars(canvas);

        drawLegend(canvas);
    }

    private void computeColumnWidth(Canvas canvas) {
        // The space right of the label column is split into five columns; the left padding is
        // counted twice because a gap equal to it follows the labels. Example: width 400, left and
        // right padding 10 and labelWidth 60 give (400 - 20 - 10 - 60) / 5 = 62.
        columnWidth = (getWidth() - 2 * getPaddingLeft() - getPaddingRight() - labelWidth) / 5;
    }

    private void drawLegend(Canvas canvas) {
        paint.setColor(netAssetColor);
        // The legend sits in the extra row below the last bar. The net-asset key starts at half
        // the width and the average key at three quarters, each an 8 dp square followed by its
        // text 12 dp from the square's left edge.
        canvas.drawRect(getWidth() / 2,
                getPaddingTop() + items.size() * (rowHeight + rowSpacing),
                getWidth() / 2 + ScreenUtil.dpToPx(8),
                getPaddingTop() + items.size() * (rowHeight + rowSpacing) + ScreenUtil.dpToPx(8), paint);

        canvas.drawText(getContext().getString(R.string.accounting_for_net_asset),
                getWidth() / 2 + ScreenUtil.dpToPx(12),
                getPaddingTop() + items.size() * (rowHeight + rowSpacing) + ScreenUtil.dpToPx(8), textPaint);

        paint.setColor(averageColor);
        canvas.drawRect(getWidth() * 3 / 4,
                getPaddingTop() + items.size() * (rowHeight + rowSpacing),
                getWidth() * 3 / 4 + ScreenUtil.dpToPx(8),
                getPaddingTop() + items.size() * (rowHeight + rowSpacing) + ScreenUtil.dpToPx(8), paint);

        canvas.drawText(getContext().getString(R.string.homogeneous_average),
                getWidth() * 3 / 4 + ScreenUtil.dpToPx(12),
                getPaddingTop() + items.size() * (rowHeight + rowSpacing) + ScreenUtil.dpToPx(8), textPaint);

    }

    private void drawBars(Canvas canvas) {
        // Bars start after the label column plus a second left-padding gap, the same x as the
        // first grid line.
        float columnLeft = 2 * getPaddingLeft() + labelWidth, columnTop = getPaddingTop();

        // Inset that centres the thinner bar in the row, e.g. rowHeight 20 and barHeight 16 give 2
        // px above and below.
        float padding = (rowHeight - barHeight) / 2;

        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < items.size(); i++) {
            // The label baseline is half the row height plus 4 dp below each row's top, with
            // baseOffset at 0.
            canvas.drawText(
                    items.get(i).getAsset_name(),
                    getPaddingLeft(),
                    Math.abs(rowHeight + baseOffset) / 2 + ScreenUtil.dpToPx(4) + getPaddingTop() + (rowHeight + rowSpacing) * i, textPaint);

            paint.setColor(averageColor);
            canvas.drawRect(
                    columnLeft,
                    columnTop + (rowHeight + rowSpacing) * i,
                    columnLeft + (float) (items.get(i).getAsset_per() * columnWidth * 5 / 100),
                    columnTop + rowHeight + (rowHeight + rowSpacing) * i,
                    paint);

            paint.setColor(netAssetColor);
            canvas.drawRect(
                    columnLeft,
                    columnTop + padding + (rowHeight + rowSpacing) * i,
                    columnLeft + (float) (items.get(i).getAsset_ratio() * columnWidth * 5 / 100),
                    columnTop + padding + barHeight + (rowHeight + rowSpacing) * i,
                    paint);
        }
    }

    private void drawGrid(Canvas canvas) {
        float start = getPaddingLeft() * 2 + labelWidth;
        // Grid lines span the rows' combined height, without the spacing after the last row.
        float bottom = rowHeight * items.size() + rowSpacing * (items.size() - 1);

        paint.setColor(gridColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // Six lines bound the five columns.
        for (int i = 0; i < 6; i++) {
            canvas.drawLine(start + i * columnWidth, getPaddingTop(), start + i * columnWidth, bottom, paint);
        }
    }

    public void setItem(List<FundProperty> items) {
        // Null or empty input leaves the previous items and sizes in place.
        if (items != null && items.size() != 0) {
            // Copied into a new list, so later changes to the caller's list do not reach the chart
            // until setItem is called again.
            this.items = new ArrayList<>();
            // The longest name by character count, not by measured width, sets labelWidth. The
            // first item's name seeds the comparison and must be non-null; empty names are
            // skipped.
            String label = items.get(0).getAsset_name();
            for (FundProperty item : items) {
                if (!TextUtils.isEmpty(item.getAsset_name()) && item.getAsset_name().length() > label.length()) {
                    label = item.getAsset_name();
                }
                this.items.add(item);
            }
            textPaint.setTextSize(textSize);
            labelWidth = textPaint.measureText(label);

            requestLayout();
            invalidate();
        }
    }
}
