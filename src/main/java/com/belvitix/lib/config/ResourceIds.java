/*
 * Copies the app's resource ids into nested classes named like those of R, so widgets can refer to
 * ResourceIds.drawable.ic_error and the like without using R directly.
 */
package com.belvitix.lib.config;

import com.belvitix.lib.res.R;

/** The resource ids the lib and ui widgets use, taken from the app's resources. */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class color {
        public static final int color_bg_notify_bar = R.color.color_bg_notify_bar;
    }

    public static final class drawable {
        public static final int ic_error = R.drawable.ic_error;
        public static final int ic_point_mall_invite_friends_tips = R.drawable.ic_point_mall_invite_friends_tips;
    }

    public static final class layout {
        public static final int layout_load_more = R.layout.layout_load_more;
    }

    public static final class style {
        public static final int BaseDialog = R.style.BaseDialog;
    }

    /**
     * Each int[] is the attribute set of a declare-styleable for obtainStyledAttributes, and the
     * int beside it is one attribute's index into that array.
     */
    public static final class styleable {
        public static final int[] PYPullRecyclerView = R.styleable.PYPullRecyclerView;
        public static final int PYPullRecyclerView_android_background = R.styleable.PYPullRecyclerView_android_background;
        public static final int[] TagFlowLayout = R.styleable.TagFlowLayout;
        public static final int TagFlowLayout_gravity = R.styleable.TagFlowLayout_gravity;
    }
}
