/*
 * Draws count circles in one horizontal row and gives the circle at index the selected colour.
 * bindViewPager feeds each selected page position into setIndex, which wraps it by the count set
 * at that moment, so setCount has to come before the positions arrive. Each setter calls
 * invalidate so that onDraw repaints with the new state.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.belvitix.ui.util.ScreenUtil;

/**
 * A row of dots showing which page of a ViewPager is current. The pager may be endless (position
 * far beyond the count): the dot is the position modulo the count. Gravity 1 puts the row on the
 * left, 2 in the centre, 3 on the right.
 */
public class PagerPointerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius = ScreenUtil.dpToPx(3);
    private final int gap = ScreenUtil.dpToPx(8);
    private int normalColor = Color.argb(0x80, 0xFF, 0xFF, 0xFF);
    private int selectedColor = Color.WHITE;
    private int count;
    private int index;
    private int gravity = 2;

    public PagerPointerView(Context context) {
        super(context);
    }

    public PagerPointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerPointerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }
        });
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setIndex(int position) {
        // For an endless pager with 4 dots, position 1001 gives dot 1. With no count set, the
        // index stays 0 and there is no division by zero.
        this.index = count > 0 ? position % count : 0;
        invalidate();
    }

    /** 1 left, 2 centre, 3 right. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height wraps to one dot diameter plus the vertical padding, while the width takes
        // what the parent offers.
        int height = resolveSize(radius * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn for zero pages or for a single page.
        if (count < 2) {
            return;
        }
        // For example, 3 dots with a 3 px radius and an 8 px gap make a row 3 * 6 + 2 * 8 = 34 px
        // wide.
        int rowWidth = count * radius * 2 + (count - 1) * gap;
        int start;
        if (gravity == 1) {
            start = getPaddingLeft();
        } else if (gravity == 3) {
            start = getWidth() - getPaddingRight() - rowWidth;
        } else {
            // Any gravity value other than 1 or 3 centres the row over the full width, without
            // regard to padding.
            start = (getWidth() - rowWidth) / 2;
        }
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == index ? selectedColor : normalColor);
            // Each dot centre lies one diameter plus one gap after the previous one, and the first
            // lies a radius in from start.
            canvas.drawCircle(start + radius + i * (radius * 2 + gap), cy, radius, paint);
        }
    }
}
