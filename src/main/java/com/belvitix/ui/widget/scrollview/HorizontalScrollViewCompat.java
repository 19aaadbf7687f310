/*
 * A HorizontalScrollView that forwards each scroll-position change to one optional listener. Its
 * four constructors pass straight to the platform ones, and the four-argument form needs API 21.
 * onScrollChanged first runs the parent's handling, then calls the listener, if one is set, with
 * this view and the new and old offsets. Setting the listener to null stops the calls.
 */
package com.belvitix.ui.widget.scrollview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewCompat extends HorizontalScrollView {

    protected OnScrollChangedListener scrollChangeListener;

    public HorizontalScrollViewCompat(Context context) {
        super(context);
    }

    public HorizontalScrollViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HorizontalScrollViewCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public OnScrollChangedListener getOnScrollChangeListener() {
        return scrollChangeListener;
    }

    public void setScrollChangeListener(OnScrollChangedListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollChangeListener != null){
            scrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
