/*
 * Scrolls a row's single, wider child sideways, so the width beyond the view becomes a button
 * area. On release or cancel the row snaps fully open or shut. The open flag records that state
 * for closeMenu and layout changes. The listener hears of each touch-down and each snap open.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A list row that slides left to uncover the buttons laid out after its content (for example a
 * delete button). Released past half the buttons' width it snaps open, otherwise it snaps shut.
 */
public class SlidingButtonView extends HorizontalScrollView {

    public interface SlideListener {
        void onSlideOpened(View view);

        void onSlideStart(SlidingButtonView view);
    }

    private SlideListener listener;
    private boolean open;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(SlideListener listener) {
        this.listener = listener;
    }

    /** Width of the buttons behind the content. */
    private int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        // A child 480 px wide in a 360 px view gives 120; a child no wider than the view gives 0.
        return Math.max(0, child.getWidth() - getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Reported from the intercept stage, which sees the touch-down even when a child button
        // takes the gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onSlideStart(this);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The superclass runs first, so the last move is applied to the scroll offset before snap
        // reads it.
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            snap();
        }
        return handled;
    }

    private void snap() {
        int menuWidth = getMenuWidth();
        // With menuWidth 120, a scroll of 60 opens and 59 closes; a menu width of 0 always closes.
        if (getScrollX() >= menuWidth / 2 && menuWidth > 0) {
            smoothScrollTo(menuWidth, 0);
            open = true;
            if (listener != null) {
                listener.onSlideOpened(this);
            }
        } else {
            closeMenu();
        }
    }

    public void closeMenu() {
        if (open || getScrollX() != 0) {
            smoothScrollTo(0, 0);
            open = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After a layout change a closed row is put back to offset 0.
        if (changed && !open) {
            scrollTo(0, 0);
        }
    }
}
