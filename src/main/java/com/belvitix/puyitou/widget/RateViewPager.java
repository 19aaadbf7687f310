package com.belvitix.puyitou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.belvitix.ui.widget.DurationScroller;

import java.lang.reflect.Field;

/**
 * A ViewPager whose page changes run at a slower, fixed rate (800 ms, through DurationScroller),
 * and that tells a listener when a finger touches it and lets go, so auto-advance can pause.
 */
public class RateViewPager extends ViewPager {

    public interface TouchStateListener {
        void onTouchDown();

        void onTouchUp();
    }

    private static final int SCROLL_DURATION = 800;

    private TouchStateListener listener;

    public RateViewPager(Context context) {
        this(context, null);
    }

    public RateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new DurationScroller(context, new DecelerateInterpolator(), SCROLL_DURATION));
        } catch (Exception e) {
            // the pager keeps its own scroller and speed
        }
    }

    public void setListener(TouchStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onTouchDown();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    listener.onTouchUp();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
