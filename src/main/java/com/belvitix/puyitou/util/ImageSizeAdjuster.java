/*
 * Sizes an ImageView to fit an image's width and height inside bounds while keeping its aspect
 * ratio. Any bound passed as -1 is taken as a fraction of the screen size.
 */
package com.belvitix.puyitou.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvitix.ui.util.ScreenUtil;

public class ImageSizeAdjuster {
    public static void fitImageToView(Context context, ImageView imageView,
                                      int width, int height,
                                      int minWidth, int maxWidth, int minHeight, int maxHeight) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // -1 means a bound derived from the screen size
        if (minHeight == -1) {
            minHeight = (int) (ScreenUtil.getScreenHeight() / 2.0);
        }
        if (maxHeight == -1) {
            maxHeight = (int) (ScreenUtil.getScreenHeight() * 4.0 / 5.0);
        }
        if (minWidth == -1) {
            minWidth = (int) (ScreenUtil.getScreenWidth() * 3.0 / 4.0);
        }
        if (maxWidth == -1) {
            maxWidth = (int) (ScreenUtil.getScreenWidth() * 4.0 / 5.0);
        }
        // Each side is clamped to its bounds, then the smaller scale factor is applied to both
        // sides. For example, 1000x500 with width capped at 800 and height in range gives a ratio
        // of 0.8, which is 800x400.
        int dWidth = Math.min(maxWidth, width);
        int dHeight = Math.min(maxHeight, height);
        dWidth = Math.max(minWidth, dWidth);
        dHeight = Math.max(minHeight, dHeight);

        double rWidth = (double) dWidth / width;
        double rHeight = (double) dHeight / height;
        double ratio = Math.min(rWidth, rHeight);
        params.width = (int) (ratio * width);
        params.height = (int) (ratio * height);
        imageView.setLayoutParams(params);
    }
}
