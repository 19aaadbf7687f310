/*
 * Draws a stroke along a chosen set of the layout's edges before its children are drawn. The
 * constructors read the border mode, color and width from XML into a single Paint. Each time
 * onDraw runs, it asks buildPath to trace the chosen sides within the current clip or the padded
 * area. Mode -2 turns the border off, and any value without a case, including the default -1,
 * draws all four sides.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belvitix.puyitou.R;

public class StrokeLinearLayout extends LinearLayout {
    /**
     * -1, all sides, when unset; -2 for no border; otherwise one of the codes handled in
     * buildPath.
     */
    private int borderMode = -1;
    private int strokeWidth = 2;
    private int strokeColor = 0xffcccccc;

    private Paint strokePaint;
    private Path strokePath;

    public StrokeLinearLayout(Context context) {
        super(context);
        applyAttributes(null);
    }

    public StrokeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public StrokeLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // A ViewGroup skips onDraw unless this is cleared, and the border is drawn there.
        setWillNotDraw(false);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeLinearLayout);
        // Attributes are read by position in the styleable array: index 0 is the mode, 1 the color
        // and 2 the width.
        borderMode = a.getInt(0, -1);
        strokeWidth = a.getDimensionPixelSize(2, 2);
        strokeColor = a.getColor(1, 0xffcccccc);
        a.recycle();

        if (strokePaint == null)
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        if (strokePath == null)
            strokePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super.onDraw and before the children are dispatched, so children paint over
        // the border where they overlap.
        if (borderMode != -2) {
            Rect clipBounds = canvas.getClipBounds();
            strokePath = buildPath(clipBounds);
            canvas.drawPath(strokePath, strokePaint);
        }

        super.onDraw(canvas);
    }

    private Path buildPath(Rect clipBounds) {
        strokePath.reset();

        // Starts from the padded content box.
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();

        // A non-empty clip replaces the padded box, so padding is then ignored; the stroke is
        // centred on the path, so the half lying outside a clip edge is not drawn, e.g. 1 px of a
        // 2 px stroke.
        if (clipBounds != null && !clipBounds.isEmpty()) {
            left = clipBounds.left;
            top = clipBounds.top;
            right = clipBounds.right;
            bottom = clipBounds.bottom;
        }

        switch (borderMode) {
            case 1:
                // top & right & bottom
                strokePath.moveTo(left, top);
                strokePath.lineTo(right, top);
                strokePath.lineTo(right, bottom);
                strokePath.lineTo(left, bottom);
                break;
            case 3:
                // top & left & bottom
                strokePath.moveTo(right, top);
                strokePath.lineTo(left, top);
                strokePath.lineTo(left, bottom);
                strokePath.lineTo(right, bottom);
                break;
            case 4:
                // top & bottom
                strokePath.moveTo(left, top);
                strokePath.lineTo(right, top);
                // moveTo begins a separate segment, so no line joins the top and bottom edges.
                strokePath.moveTo(left, bottom);
                strokePath.lineTo(right, bottom);
                break;
            case 10:
                // left & bottom & right
                strokePath.moveTo(left, top);
                strokePath.lineTo(left, bottom);
                strokePath.lineTo(right, bottom);
                strokePath.lineTo(right, top);
                break;
            case 11:
                // right & bottom
                strokePath.moveTo(right, top);
                strokePath.lineTo(right, bottom);
                strokePath.lineTo(left, bottom);
                break;
            case 13:
                // left & bottom
                strokePath.moveTo(left, top);
                strokePath.lineTo(left, bottom);
                strokePath.lineTo(right, bottom);
                break;
            case 14:
                // bottom
                strokePath.moveTo(right, bottom);
                strokePath.lineTo(left, bottom);
                break;
            case 20:
                // left & top & right
                strokePath.moveTo(left, bottom);
                strokePath.lineTo(left, top);
                strokePath.lineTo(right, top);
                strokePath.lineTo(right, bottom);
                break;
            case 21:
                // top & right
                strokePath.moveTo(left, top);
                strokePath.lineTo(right, top);
                strokePath.lineTo(right, bottom);
                break;
            case 23:
                // top & left
                strokePath.moveTo(right, top);
                strokePath.lineTo(left, top);
                strokePath.lineTo(left, bottom);
                break;
            case 24:
                // top
                strokePath.moveTo(left, top);
                strokePath.lineTo(right, top);
                break;
            case 30:
                // left & right
                strokePath.moveTo(left, top);
                strokePath.lineTo(left, bottom);
                // A second moveTo keeps the left and right edges unconnected.
                strokePath.moveTo(right, top);
                strokePath.lineTo(right, bottom);
                break;
            case 33:
                // left
                strokePath.moveTo(left, top);
                strokePath.lineTo(left, bottom);
                break;
            // Reached for -1 and for any code without a case; the last lineTo returns to the
            // start, closing the box without calling close().
            default:
                // all sides
                strokePath.moveTo(left, top);
                strokePath.lineTo(right, top);
                strokePath.lineTo(right, bottom);
                strokePath.lineTo(left, bottom);
                strokePath.lineTo(left, top);
                break;
        }

        return strokePath;
    }
}
