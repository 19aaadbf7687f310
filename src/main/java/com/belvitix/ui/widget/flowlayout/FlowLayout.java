/*
 * ViewGroup that places children left to right and wraps to a new line when the next child, with
 * its margins, would exceed the width inside padding. onMeasure sums line heights and takes the
 * widest line to size itself. onLayout regroups the visible children into lines, stores each
 * line's views, height and width in the protected lists, then positions them according to the
 * gravity attribute. Children need MarginLayoutParams, which the generateLayoutParams overrides
 * supply.
 */
package com.belvitix.ui.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belvitix.lib.config.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
	/**
	 * Rebuilt on every onLayout; lines, lineHeights and lineWidths share indices, with one entry
	 * per row.
	 */
	protected List<List<View>> lines = new ArrayList<>();
	protected List<Integer> lineHeights = new ArrayList<>();
	protected List<Integer> lineWidths = new ArrayList<>();
	private List<View> currentLine = new ArrayList<>();
	private int gravity;

	public FlowLayout(Context context) {
		this(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.styleable.TagFlowLayout);
		// -1 when unset; onLayout treats -1 as left aligned, 0 as centered and 1 as right aligned.
		gravity = ta.getInt(ResourceIds.styleable.TagFlowLayout_gravity, -1);

		ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


		int widthVal = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightVal = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int width = 0;
		int height = 0;

		int lineW = 0;
		int lineH = 0;

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				// A GONE last child still has to flush the open line into the totals, or the final
				// row would be left out of the size.
				if (i == childCount - 1) {
					width = Math.max(lineW, width);
					height += lineH;
				}
				continue;
			}
			// measureChild accounts for padding only, so margins are added by hand below.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childW = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childH = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

			// With 300px inside padding, lineW 250 and a 60px child, the 250px row is committed
			// and the child starts a new line; an oversized first child commits an empty row of
			// height 0.
			if (lineW + childW > widthVal - getPaddingLeft() - getPaddingRight()) {
				width = Math.max(width, lineW);
				height += lineH;
				lineW = childW;
				lineH = childH;
			} else {
				lineW += childW;
				lineH = Math.max(lineH, childH);
			}
			// The last child closes the open line, adding its height and width to the totals.
			if (i == childCount - 1) {
				width = Math.max(lineW, width);
				height += lineH;
			}
		}

		// Outside EXACTLY, for example wrap_content, the width becomes the widest line plus
		// padding; under EXACTLY the parent's size is used as given.
		if (widthMode != MeasureSpec.EXACTLY) {
			widthVal = width + getPaddingLeft() + getPaddingRight();
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			height += getPaddingTop() + getPaddingBottom();
		} else {
			height = heightVal;
		}

		setMeasuredDimension(widthVal, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Line data is rebuilt from scratch because child sizes or visibility may have changed
		// since the last pass.
		lines.clear();
		lineHeights.clear();
		lineWidths.clear();
		currentLine.clear();

		int width = getWidth();

		int lineW = 0;
		int lineH = 0;

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childW = child.getMeasuredWidth();
			int childH = child.getMeasuredHeight();

			// Same wrap rule as onMeasure, but the current line is committed even when empty, so
			// an oversized first child leaves an empty first entry.
			if (lineW + childW + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
				lineHeights.add(lineH);
				lines.add(currentLine);
				lineWidths.add(lineW);

				lineW = 0;
				lineH = childH + lp.topMargin + lp.bottomMargin;
				currentLine = new ArrayList<>();
			}
			lineW += childW + lp.leftMargin + lp.rightMargin;
			lineH = Math.max(lineH, childH + lp.topMargin + lp.bottomMargin);
			currentLine.add(child);
		}
		// The open line is committed after the loop, so lines holds at least one entry even with
		// no children.
		lineHeights.add(lineH);
        lineWidths.add(lineW);
		lines.add(currentLine);

		int left = getPaddingLeft();
		int top = getPaddingTop();

		int lineNum = lines.size();
		for (int i = 0; i < lineNum; i++) {
			currentLine = lines.get(i);
			lineH = lineHeights.get(i);
            lineW = lineWidths.get(i);

			switch (gravity) {
			case -1:
				left = getPaddingLeft();
				break;
			case 0:
				// With width 400, padding 10 on each side and a 200px line, left = (380 - 200) / 2
				// + 10 = 100.
				left = (width - getPaddingLeft() - getPaddingRight() - lineW) / 2 + getPaddingLeft();
				break;
			case 1:
				// The line ends exactly at the right padding.
				left = width - lineW - getPaddingRight();
				break;
			}
			for (int j = 0; j < currentLine.size(); j++) {
				View child = currentLine.get(j);
				if (child.getVisibility() == View.GONE) {
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

				int lc = left + lp.leftMargin;
				int tc = top + lp.topMargin;

				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();
				child.layout(lc, tc, rc, bc);
				left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			}
			// Rows stack with no extra spacing; any gap comes from the vertical margins included
			// in lineH.
			top += lineH;
		}
	}

	/**
	 * Margin-aware params are required because both passes cast each child's params to
	 * MarginLayoutParams.
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}
}
