package com.belvitix.ui.widget.textview.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.belvitix.ui.widget.textview.PYTextView;

/**
 * A text button whose colours follow its state: normal, pressed and disabled each have a
 * background and a text colour. Setters store a colour; {@link #refresh()} applies them. The
 * layout's own background stays until a background colour is set.
 */
public class PYButton extends PYTextView {

    private int normalBackgroundColor, pressedBackgroundColor, disabledBackgroundColor;
    private int normalTextColor, pressedTextColor, disabledTextColor;
    private boolean backgroundSet;

    public PYButton(Context context) {
        this(context, null);
    }

    public PYButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PYButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        normalTextColor = getCurrentTextColor();
        pressedTextColor = normalTextColor;
        disabledTextColor = Color.argb(0x80, Color.red(normalTextColor), Color.green(normalTextColor),
                Color.blue(normalTextColor));
    }

    /** The pressed background is this colour darkened, the disabled one this colour half transparent. */
    public void setNormalBackgroundColor(@ColorInt int color) {
        normalBackgroundColor = color;
        pressedBackgroundColor = Color.rgb(Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
        disabledBackgroundColor = Color.argb(0x80, Color.red(color), Color.green(color), Color.blue(color));
        backgroundSet = true;
    }

    public void setNormalTextColor(@ColorInt int color) {
        normalTextColor = color;
    }

    public void setPressedTextColor(@ColorInt int color) {
        pressedTextColor = color;
    }

    /** Applies the stored colours. */
    public void refresh() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_pressed},
                new int[]{}};
        setTextColor(new ColorStateList(states, new int[]{disabledTextColor, pressedTextColor, normalTextColor}));
        if (backgroundSet) {
            StateListDrawable background = new StateListDrawable();
            background.addState(states[0], new ColorDrawable(disabledBackgroundColor));
            background.addState(states[1], new ColorDrawable(pressedBackgroundColor));
            background.addState(states[2], new ColorDrawable(normalBackgroundColor));
            setBackground(background);
        }
    }
}
