/*
 * Draws five five-pointed stars in a row. Each star is first painted in the empty colour, and then
 * the filled colour is painted over it, clipped on the left to the part of the rating that falls
 * on that star. setRating clamps the value and asks for a redraw. onMeasure asks for exactly the
 * row of stars plus padding.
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

/**
 * Five stars, read only, with the first {@code rating} of them filled (a fraction fills part of a
 * star). Used for risk, income and rank levels.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int starSize = ScreenUtil.dpToPx(12);
    private final int starGap = ScreenUtil.dpToPx(3);
    private int filledColor = Color.parseColor("#FFA800");
    private int emptyColor = Color.parseColor("#E5E5E5");
    private float rating;

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRating(float rating) {
        // Out-of-range values are pinned, so 7 draws five full stars and -1 draws none.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted width is five stars plus four gaps, which is 72 dp plus padding with 12 dp
        // stars and 3 dp gaps.
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starGap);
            buildStar(left, top);
            paint.setColor(emptyColor);
            canvas.drawPath(star, paint);
            // This gives each star's share of the rating. For 2.5, stars 0 and 1 get 1, star 2
            // gets 0.5, and stars 3 and 4 get 0.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the star's box makes a partial fill grow from the
                // left edge. Save and restore keep this clip from affecting the next star.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(filledColor);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        star.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        // Ten points alternate between the outer radius at even steps and 0.4 of it at odd steps.
        // They are spaced 36 degrees apart and start straight up at minus 90 degrees.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
