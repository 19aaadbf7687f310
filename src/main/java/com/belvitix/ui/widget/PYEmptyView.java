/*
 * Builds a vertical LinearLayout around one centred TextView of 14sp grey text, made in code so no
 * layout file is needed; setEmptyText only swaps that line's text.
 */
package com.belvitix.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown in place of a list that has no rows: one centred line of grey text.
 */
public class PYEmptyView extends LinearLayout {

    private TextView emptyTextView;

    public PYEmptyView(Context context) {
        this(context, null);
    }

    public PYEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so the text view exists however the
     * view is created or inflated.
     */
    public PYEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        emptyTextView = new TextView(context);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyTextView.setTextColor(Color.parseColor("#999999"));
        addView(emptyTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The text view is made in the constructor, so this can be called right after construction.
     */
    public void setEmptyText(CharSequence text) {
        emptyTextView.setText(text);
    }
}
