/*
 * Draws a row of dotCount ringed dots joined by lines across the view's vertical middle, with a
 * label centred on each dot. Even-indexed labels go above the row and odd-indexed ones below.
 * setItems splits each label on newlines, measures the lines with the text paint and triggers a
 * redraw. drawItems then places the dots from a left inset and a gap that computeItemGap works out
 * from the remaining width.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.belvitix.puyitou.R;
import com.belvitix.ui.util.ScreenUtil;

import java.util.ArrayList;

public class BehaviorTrackView extends View{

    private TextPaint textPaint;
    private Paint linePaint;

    private Paint.FontMetrics fontMetrics;

    private ArrayList<TrackItem> items;

    private float textSize;
    private int textColor;

    private float textBottom;

    private int dotFillColor;
    private int dotStrokeColor;

    private int dotCount;
    private int dotRadius;
    private int innerRadius;
    private int spacing;

    private float textWidth;

    public BehaviorTrackView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public BehaviorTrackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public BehaviorTrackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by raw styleable index; index 0 feeds both dot colours, so fill and
        // stroke always match.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BehaviorTrackView, defStyleAttr, 0);
        textSize = ta.getDimension(3, ScreenUtil.spToPx(14));
        textColor = ta.getColor(2, Color.BLACK);
        dotCount = ta.getInt(1, 4);
        dotRadius = ScreenUtil.dpToPx(4);
        dotFillColor = ta.getColor(0, Color.BLACK);
        dotStrokeColor = ta.getColor(0, Color.BLACK);
        innerRadius = ScreenUtil.dpToPx(6);
        spacing = ScreenUtil.dpToPx(12);
        ta.recycle();

        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);

        updatePaint();
    }

    private void updatePaint() {
        textPaint.setTextSize(textSize);
        // The sample string's width sets the left inset and is subtracted twice in computeItemGap,
        // leaving label room at both ends of the row.
        textWidth = textPaint.measureText("最近登录");
        fontMetrics = textPaint.getFontMetrics();
        textBottom = fontMetrics.bottom;

        textPaint.setColor(textColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the parent's spec sizes unchanged, so the view has no content-based size of its
        // own.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        return MeasureSpec.getSize(measureSpec);
    }

    private int measureHeight(int measureSpec) {
        return MeasureSpec.getSize(measureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawItems(canvas);
    }

    private void drawItems(Canvas canvas) {
        // Without items even the dots are skipped.
        if (items == null || items.size() <= 0) {
            return;
        }

        float x = (float) (getPaddingLeft() + textWidth * 2/3.0) + spacing;
        float y = getHeight() / 2;
        // Upper labels hang from a baseline two spacings above the dot row, and lower labels are
        // offset from that same baseline.
        float textY = y - 2 * spacing;
        float itemInterval = computeItemGap(dotCount);
        // startX keeps the current dot's centre for its label, because x has already moved to the
        // next dot by the time the labels are drawn.
        float startX = x;

        for (int i = 0; i < dotCount; i++) {
            //double circles
            linePaint.setColor(dotStrokeColor);
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x, y, innerRadius, linePaint);
            linePaint.setColor(dotFillColor);
            linePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, dotRadius, linePaint);

            if (i != dotCount - 1) {
                // Drawn with textPaint, so the connectors take the text colour.
                canvas.drawLine(x + innerRadius + spacing/2, y, x + innerRadius + itemInterval, y, textPaint);
            }

            x += spacing + itemInterval + innerRadius;
            // A dot past the end of items gets no label, and items beyond dotCount are never
            // drawn; a label with more than two lines shows only its first line.
            if (i < items.size() && i % 2 == 0) {
                if (items.get(i).lines.length == 2) {
                    canvas.drawText(items.get(i).lines[0], startX - items.get(i).lineWidths.get(0)/2, textY - textBottom - spacing, textPaint);
                    canvas.drawText(items.get(i).lines[1], startX - items.get(i).lineWidths.get(1)/2, textY, textPaint);
                } else {
                    // A single line sits midway between the positions the two lines of a two-line
                    // label would take.
                    canvas.drawText(items.get(i).lines[0], startX - items.get(i).lineWidths.get(0)/2, textY - (textBottom * 2 + spacing)/2, textPaint);
                }
            } else if (i < items.size()) {
                if (items.get(i).lines.length == 2) {
                    // Since textY is y minus two spacings, lower labels start innerRadius plus two
                    // spacings below the dot row.
                    canvas.drawText(items.get(i).lines[0], startX - items.get(i).lineWidths.get(0)/2, textY + innerRadius + 4 * spacing, textPaint);
                    canvas.drawText(items.get(i).lines[1], startX - items.get(i).lineWidths.get(1)/2, textY + innerRadius + 4 * spacing + textBottom + spacing, textPaint);
                } else {
                    canvas.drawText(items.get(i).lines[0], startX - items.get(i).lineWidths.get(0)/2, textY + innerRadius + 4 * spacing + (textBottom * 2 + spacing)/2, textPaint);
                }
            }
            startX += spacing + itemInterval + innerRadius;
        }
    }

    /**
     * Example with width 1000, no padding, textWidth 120, spacing 36, innerRadius 18 and 4 dots:
     * 1000 - 240 = 760. Minus (3/2 = 1 in integer division) × 36 gives 724, minus 4 × 18 gives
     * 652, and dividing by 3 gives about 217.3.
     */
    private float computeItemGap(int dotCount) {
        float gap = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth * 2;
        gap -= (dotCount - 1)/2 * spacing;
        gap -= dotCount * innerRadius;
        return gap/(dotCount - 1);
    }

    /**
     * A null or empty list is ignored and leaves the previous items in place; line widths are
     * measured now, at the current text size.
     */
    public void setItems(ArrayList<String> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        this.items = new ArrayList<>();

        for (String item : items) {
            String[] strs = item.split("\n");

            ArrayList<Float> widths = new ArrayList<>();
            for (String str : strs) {
                widths.add(textPaint.measureText(str));
            }

            TrackItem trackItem = new TrackItem(strs, widths);
            this.items.add(trackItem);
        }
        invalidate();
    }

    private static class TrackItem {
        String[] lines;
        ArrayList<Float> lineWidths;

        private TrackItem(String[] lines, ArrayList<Float> lineWidths) {
            this.lines = lines;
            this.lineWidths = lineWidths;
        }
    }
}
