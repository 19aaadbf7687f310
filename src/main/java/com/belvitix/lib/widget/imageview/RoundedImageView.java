/*
 * Clips the ImageView's normal drawing to a rounded rectangle that covers the whole view; a radius
 * of zero or less draws it unclipped. The path and rectangle fields are rebuilt on each draw
 * rather than allocated in onDraw.
 */
package com.belvitix.lib.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** An ImageView whose picture is drawn with rounded corners (setCornerRadius, px). */
public class RoundedImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        // invalidate makes the new radius take effect on the next draw without waiting for another
        // change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The rectangle is rebuilt from the current size on every draw, so a resized view stays
        // clipped to its full area, padding included.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Restoring to the saved count removes the clip after the picture, so nothing drawn later
        // by the view system is cut to the rounded shape.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
