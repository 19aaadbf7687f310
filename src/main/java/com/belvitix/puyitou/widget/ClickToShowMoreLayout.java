/*
 * Shows text in a vertical layout, collapsed to a set number of lines, with a button below that
 * toggles between collapsed and full height. The button appears only when the text needs more
 * lines than the limit. The expand state of each text is kept in a static map keyed by the text's
 * hash code and shared by every instance. A view given a text that any instance has already shown
 * gets that text's last state back.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.ui.util.ScreenUtil;

public class ClickToShowMoreLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Lives as long as the class and is never cleared here; texts with equal hash codes share one
     * entry.
     */
    private static final SparseIntArray lineStates = new SparseIntArray();

    private int collapsedLines;
    private int textColor;
    private int textSize;
    private float lineSpacingAdd = 0f;
    private float lineSpacingMult = 1.0f;

    private boolean expanded;
    private boolean measured = false;

    private String moreLabel;

    private TextView contentText;
    private TextView moreButton;

    public ClickToShowMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClickToShowMoreLayout);
        // Read by raw styleable index; an absent label falls back to a built-in one below.
        textColor = ta.getColor(2, getResources().getColor(R.color.color_black1));
        textSize = ta.getDimensionPixelSize(5, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        collapsedLines = ta.getInt(1, 8);
        moreLabel = ta.getString(0);
        lineSpacingAdd = ta.getFloat(3, lineSpacingAdd);
        lineSpacingMult = ta.getFloat(
                4,
                lineSpacingMult
        );
        if (TextUtils.isEmpty(moreLabel)) {
            moreLabel = "展开更多";
        }
        ta.recycle();
        initViews(context);
    }

    public ClickToShowMoreLayout(Context context) {
        this(context, null);
    }

    public ClickToShowMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        moreButton = new TextView(context);

        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentText.setTextColor(textColor);
        contentText.setMaxLines(collapsedLines);

        moreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        moreButton.setTextColor(getResources().getColor(R.color.color_gray));
        moreButton.setText(moreLabel);

        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = ScreenUtil.dpToPx(10);
        moreButton.setLayoutParams(layoutParams);
        moreButton.setOnClickListener(this);

        contentText.setLineSpacing(lineSpacingAdd, lineSpacingMult);

        addView(contentText);
        addView(moreButton);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        TextView view = (TextView) v;
        // The current label tells the state: while it reads moreLabel the text is collapsed, so a
        // click expands it, and any other label collapses it.
        int newState = TextUtils.equals(view.getText().toString(), moreLabel) ? 1 : 0;
        setState(newState);
    }

    // 0: collapsed, 1: expanded
    public void setState(int nextState) {
        switch (nextState){
            case 0:
                contentText.setMaxLines(collapsedLines);
                moreButton.setText(moreLabel);
                break;
            case 1:
                contentText.setMaxLines(Integer.MAX_VALUE);
                moreButton.setText("收起");
                break;
        }
        // Every state change, including the initial collapse, is recorded for the current text.
        lineStates.put(getText().toString().hashCode(), nextState);
    }

    public void setText(CharSequence text) {
        // Every call measures the line count before drawing. Calls after the first measurement
        // restore the saved state for the new text.
        contentText.setText(text);
        // The listener runs once, before the next draw, then removes itself; returning false skips
        // that frame, so the button's new visibility is drawn on the next pass.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // expanded means the text has more lines than collapsedLines, so the button is
                // needed; for a limit of 8, a 10-line text shows it.
                expanded = contentText.getLineCount() > collapsedLines;
                measured = true;
                moreButton.setVisibility(expanded ? VISIBLE : GONE);
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        // measured turns true only inside the pre-draw listener. So the first text, and any text
        // set before that first draw, starts collapsed, while later texts restore their saved
        // state.
        if (measured) {
            restoreState(text);
        } else {
            setState(0);
        }
    }

    private void restoreState(CharSequence text) {
        // A text not seen before is recorded as collapsed.
        int state = lineStates.get(text.hashCode(), -1);
        if (state == -1) {
            lineStates.put(text.hashCode(), 0);
            state = 0;
        }
        setState(state);
    }

    public void setClickTextColor(@ColorInt int color) {
        if (moreButton != null) {
            moreButton.setTextColor(color);
        }
    }

    public CharSequence getText() {
        return contentText.getText();
    }
}
