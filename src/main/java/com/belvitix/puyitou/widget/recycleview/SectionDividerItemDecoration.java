/*
 * Decorates a vertical list with two colors: an edge band at the top and bottom of the list, and
 * divider lines between items inset by leftPadding. getItemOffsets reserves space by adapter
 * position, while onDraw chooses what to paint by index among the attached children. Sizes and
 * colors are resolved once in the constructor.
 */
package com.belvitix.puyitou.widget.recycleview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SectionDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable dividerDrawable;
    private final Drawable edgeDrawable;
    private final int dividerSize;
    private final int edgeSize;
    private final int leftPadding;

    public SectionDividerItemDecoration(Resources resources, @ColorRes int color, @ColorRes int edgeColor, @DimenRes int dividerSize, @DimenRes int edgeSize, @DimenRes int leftPadding) {
        dividerDrawable = new ColorDrawable(resources.getColor(color));
        edgeDrawable = new ColorDrawable(resources.getColor(edgeColor));
        this.dividerSize = resources.getDimensionPixelSize(dividerSize);
        this.leftPadding = resources.getDimensionPixelSize(leftPadding);
        this.edgeSize = resources.getDimensionPixelSize(edgeSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Divider lines start leftPadding past the parent's left padding and end at the padded
        // right edge.
        int left = parent.getPaddingLeft() + leftPadding;
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            // The first attached child gets the edge band across the top of the canvas plus a
            // divider below it; with a single child only this branch runs.
            if (i == 0) {
                edgeDrawable.setBounds(0, 0, right, edgeSize);
                edgeDrawable.draw(c);
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            } else if (i == childCount - 1) {
                // The last attached child gets an edge-colored band of edgeSize below it, starting
                // at the parent's left padding instead of the divider inset.
                edgeDrawable.setBounds(parent.getPaddingLeft(), top, right, top + edgeSize);
                edgeDrawable.draw(c);
            } else {
                // Middle children get a plain divider; for example, 4 attached children give band
                // and divider, divider, divider, then the bottom band.
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            }
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For example, with 5 items, position 0 gets edgeSize above and dividerSize below,
        // position 4 gets edgeSize below, and the rest get dividerSize below. A single item takes
        // the first branch.
        int size = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.set(0, edgeSize, 0, dividerSize);
        } else if (position == size - 1) {
            outRect.set(0, 0, 0, edgeSize);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }
}
