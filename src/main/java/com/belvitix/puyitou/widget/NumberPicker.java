/*
 * Builds a horizontal row of three centred text views and keeps one integer between a lower and an
 * upper bound. Clicks, setMin and setMax all route through setValue, which clamps and then calls
 * update; update rewrites the number and enables each button only while a step in that direction
 * stays in range. reset() writes the fields directly and then calls update.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitix.ui.util.ScreenUtil;

/**
 * A quantity picker: minus button, value, plus button. The value stays between min and max; the
 * buttons are disabled at the ends. Starts (and resets) at min 1, value 1, no upper limit.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener {

    private final TextView minusView;
    private final TextView valueView;
    private final TextView plusView;
    private int min = 1;
    private int max = Integer.MAX_VALUE;
    private int value = 1;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusView = createText(context, "-");
        valueView = createText(context, "");
        plusView = createText(context, "+");
        int width = ScreenUtil.dpToPx(32);
        addView(minusView, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        // The value cell is half again as wide as a button, so 32 dp buttons give it 48 dp.
        addView(valueView, new LayoutParams(width * 3 / 2, LayoutParams.MATCH_PARENT));
        addView(plusView, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
        // Runs once here so the text shows 1 and the minus button starts disabled, because value
        // equals min.
        update();
    }

    private TextView createText(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setText(text);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == minusView) {
            setValue(value - 1);
        } else if (v == plusView) {
            setValue(value + 1);
        }
    }

    public void reset() {
        min = 1;
        max = Integer.MAX_VALUE;
        value = 1;
        update();
    }

    public void setMin(int min) {
        this.min = min;
        // Re-applies the current value so it is clamped to the new bound: raising min to 5 while
        // the value is 3 moves the value to 5.
        setValue(value);
    }

    public void setMax(int max) {
        this.max = max;
        setValue(value);
    }

    public void setValue(int value) {
        // Max is applied first and min last, so min wins if the bounds cross: with min 10 and max
        // 5, any input ends at 10.
        this.value = Math.max(min, Math.min(max, value));
        update();
    }

    public int getValue() {
        return value;
    }

    private void update() {
        valueView.setText(String.valueOf(value));
        minusView.setEnabled(value > min);
        plusView.setEnabled(value < max);
    }
}
