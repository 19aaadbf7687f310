/*
 * Draws a filled circle in its bounds and, when it has text, that text centred on the circle. The
 * colours and the first text come from Builder, whose build creates the drawable; setText changes
 * the text later and redraws it. Alpha and colour filter are applied to both paints together, so
 * circle and text fade and tint as one.
 */
package com.belvitix.ui.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A filled circle with a short text (a point count) centred in it. The text size follows the
 * circle: half its diameter.
 */
public class PointIconDrawable extends Drawable {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null draws the circle only.
     */
    private String text;

    private PointIconDrawable(Builder builder) {
        circlePaint.setColor(builder.backgroundColor);
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        text = builder.text;
    }

    public void setText(String text) {
        this.text = text;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // The circle fits the shorter side: bounds of 40 x 30 px give radius 15, centred in the
        // bounds.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint);
        if (text != null) {
            // The text size equals the radius, half the diameter, and is set on each draw so it
            // follows changes to the bounds.
            textPaint.setTextSize(radius);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // ascent is negative, so this centres the glyph box on the middle: with ascent -10 and
            // descent 3 the baseline falls 3.5 px below centre, and the text spans 6.5 px above
            // and below it.
            float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area outside the circle is not painted.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private String text;
        private int textColor;
        private int backgroundColor;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textColor(@ColorInt int color) {
            this.textColor = color;
            return this;
        }

        public Builder backgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        /**
         * Each build makes a new drawable from the builder's current values.
         */
        public PointIconDrawable build() {
            return new PointIconDrawable(this);
        }
    }
}
