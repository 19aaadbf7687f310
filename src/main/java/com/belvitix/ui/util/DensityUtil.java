package com.belvitix.ui.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp / sp to pixel conversion, from the system display metrics or from a context's.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return ScreenUtil.dpToPx(dp);
    }

    public static int sp2px(float sp) {
        return ScreenUtil.spToPx(sp);
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
