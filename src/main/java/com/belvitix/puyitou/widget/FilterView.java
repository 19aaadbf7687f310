/*
 * Sort-direction indicator with an up arrow and a down arrow; the state (STATE_NONE, STATE_UP or
 * STATE_DOWN) picks which arrow gets the red image. The initial state comes from a styled
 * attribute. toggleState cycles up and down while focused, and losing focus resets the icons to
 * none.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvitix.puyitou.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FilterView extends LinearLayout {
    private ImageView upIcon;

    private ImageView downIcon;

    public FilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public static final int STATE_NONE = 0;
    public static final int STATE_UP = 1;
    public static final int STATE_DOWN = 2;

    /**
     * Source-only marker annotation for the state constants; nothing in this class applies it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State{}

    private int state = 0;

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_filter, this);
        upIcon = (ImageView) findViewById(R.id.iv_up);
        downIcon = (ImageView) findViewById(R.id.iv_down);

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.FilterView, defStyleAttr, 0);
        // Read from styleable index 3, defaulting to 0 (STATE_NONE).
        state = a.getInt(3, 0);
        a.recycle();

        // Needs upIcon and downIcon already found, since setState changes their images.
        setState(state);
    }

    public void toggleState(boolean isFocus) {
        // While focused, up goes to down and both none and down go to up, so the first tap gives
        // up and later taps alternate.
        if (isFocus) {
            if (state == FilterView.STATE_UP) {
                setState(FilterView.STATE_DOWN);
            } else {
                setState(FilterView.STATE_UP);
            }
        } else {
            setState(FilterView.STATE_NONE);
        }
    }

    public void setState(int state) {
        this.state = state;
        // Values other than 1 or 2 are stored as given but drawn like none.
        if (state == STATE_UP) {
            upIcon.setImageResource(R.mipmap.ic_up_tiny_red);
            downIcon.setImageResource(R.mipmap.ic_down_tiny);
        } else if (state == STATE_DOWN) {
            upIcon.setImageResource(R.mipmap.ic_up_tiny);
            downIcon.setImageResource(R.mipmap.ic_down_tiny_red);
        } else {
            upIcon.setImageResource(R.mipmap.ic_up_tiny);
            downIcon.setImageResource(R.mipmap.ic_down_tiny);
        }
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Regaining focus redraws the stored state. Losing focus overwrites state with none, so
        // the direction is not kept across a focus loss.
        if (isFocused()) {
            setState(state);
        } else {
            setState(STATE_NONE);
        }
    }
}
