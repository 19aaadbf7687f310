/*
 * Draws a full background ring and, over it, a progress arc starting at the top, with the
 * percentage centred in the view. setProgress clamps the value and invalidates, and onDraw
 * rebuilds the ring bounds from the current size on every pass.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvitix.ui.util.ScreenUtil;

/**
 * A ring that fills clockwise from the top with the progress (0 to 100), with the percentage
 * written in its middle. Shows how much of a product has been sold.
 */
public class RoundProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int ringColor = Color.parseColor("#E5E5E5");
    private int progressColor = Color.parseColor("#FF6A3C");
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ScreenUtil.dpToPx(3));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(progressColor);
        textPaint.setTextSize(ScreenUtil.spToPx(11));
    }

    /** 0 to 100. */
    public void setProgress(int progress) {
        // Clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Uses the largest centred square, inset by half the stroke so the stroke stays inside it.
        // For example, 100 by 80 with a 6 px stroke gives an oval from (13, 3) to (87, 77).
        float left = (getWidth() - size) / 2f + stroke / 2;
        float top = (getHeight() - size) / 2f + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        ringPaint.setColor(ringColor);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(progressColor);
        // -90 degrees is twelve o'clock and the sweep runs clockwise, so progress 25 gives a
        // quarter arc ending at three o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so this puts the text's vertical middle on the
        // centre line.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(progress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
