/*
 * Turns a drawable into a bitmap, wraps that in a RoundedBitmapDrawable cut with a corner radius
 * or to a circle, and, when a border is asked for, stacks a stroked GradientDrawable of the same
 * shape over it in a LayerDrawable. A BitmapDrawable gives its own bitmap; any other drawable is
 * first rendered onto a new bitmap at its intrinsic size.
 */
package com.belvitix.lib.widget.imageview;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

import com.belvitix.lib.base.AppContextHolder;

/** Drawables with rounded corners or cut to a circle. */
public final class DrawableTransforms {

    private DrawableTransforms() {
    }

    /**
     * The drawable with corners of the radius (px), or as a circle when oval; a border of
     * borderWidth px in borderColor is drawn around it when the width is above 0.
     */
    public static Drawable toRoundedDrawable(Drawable drawable, float radius, int borderWidth,
                                             ColorStateList borderColor, boolean oval) {
        if (drawable == null) {
            return null;
        }
        // The bitmap comes from toBitmap, so for a BitmapDrawable the rounded drawable shares the
        // original's bitmap object.
        RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(
                AppContextHolder.getResources(), toBitmap(drawable));
        if (oval) {
            rounded.setCircular(true);
        } else {
            rounded.setCornerRadius(radius);
        }
        // A width of zero or less, or no colour, returns the rounded picture alone with no border
        // layer.
        if (borderWidth <= 0 || borderColor == null) {
            return rounded;
        }
        GradientDrawable border = new GradientDrawable();
        border.setShape(oval ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        // The radius is set for the OVAL shape too, where GradientDrawable does not use it; only
        // the RECTANGLE border follows the picture's corners.
        border.setCornerRadius(radius);
        border.setStroke(borderWidth, borderColor);
        // The border is the second layer, so it is drawn over the picture's edge, and both layers
        // fill the LayerDrawable's bounds.
        return new LayerDrawable(new Drawable[]{rounded, border});
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, such as colours and shapes, so each side is
        // raised to at least 1 px because createBitmap rejects sizes of zero or less.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Rendering changes the bounds of the drawable that was passed in, which stay at the
        // bitmap size afterwards.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
