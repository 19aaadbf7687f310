/*
 * A View that reserves a strip exactly as tall as the system status bar. Its background comes from
 * the android:background attribute, read through the PYPullRecyclerView styleable, or else from a
 * fixed color resource. The height is looked up once from the platform dimension and shared by all
 * instances, while the width follows the parent's measure spec.
 */
package com.belvitix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.belvitix.lib.config.ResourceIds;
import com.belvitix.lib.base.AppContextHolder;

public class StatusBarViewPlaceHolder extends View {
    /**
     * Shared by every instance. A value of 0 means not yet read, so if the platform reports no
     * height, the lookup is repeated on each measure.
     */
    private static int statusBarHeight = 0;

    public StatusBarViewPlaceHolder(Context context) {
        this(context, null);
    }

    public StatusBarViewPlaceHolder(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarViewPlaceHolder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context,
                                 AttributeSet attributeSet) {

        TypedArray a = context.obtainStyledAttributes(attributeSet, ResourceIds.styleable.PYPullRecyclerView);
        Drawable background = a.getDrawable(ResourceIds.styleable.PYPullRecyclerView_android_background);
        if (background != null) {
            // setBackground exists only from API 16, so older releases fall back to the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                setBackground(background);
            } else {
                this.setBackgroundDrawable(background);
            }
        } else {
            this.setBackgroundColor(getResources().getColor(ResourceIds.color.color_bg_notify_bar));
        }

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (statusBarHeight == 0) {
            statusBarHeight = getStatusBarHeight();
        }
        // The height ignores heightMeasureSpec entirely, even an exact size the layout asks for.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
    }

    int getStatusBarHeight() {
        int result = 0;
        int resourceId = AppContextHolder.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, which leaves the height
        // at 0.
        if (resourceId > 0) {
            result = AppContextHolder.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
