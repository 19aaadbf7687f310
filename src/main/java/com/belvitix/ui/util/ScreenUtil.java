package com.belvitix.ui.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen size and unit conversion from the system display metrics.
 */
public class ScreenUtil {

    /** Banner images are drawn at 750 x 300: the height is two fifths of the width. */
    private static final float BANNER_RATIO = 300F / 750F;

    /** Card rows (coupons, bank cards) are drawn at 686 x 200. */
    private static final float ITEM_RATIO = 200F / 686F;

    private ScreenUtil() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    /** sp to pixels, rounded to the nearest pixel. */
    public static int spToPx(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    /** Height of a banner image shown at the given width. */
    public static int getBannerHeight(int width) {
        return Math.round(width * BANNER_RATIO);
    }

    /** Height of a card row shown at the given width. */
    public static int getItemHeight(int width) {
        return Math.round(width * ITEM_RATIO);
    }
}
