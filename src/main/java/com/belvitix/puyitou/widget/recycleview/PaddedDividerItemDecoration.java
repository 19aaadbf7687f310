/*
 * Draws solid color lines between attached RecyclerView children and reserves matching space after
 * every item. In vertical mode the lines go below each item and can be inset from the left; in
 * horizontal mode they go to its right. All values are resolved once from resources in the
 * constructors. onDraw and getItemOffsets treat any orientation other than HORIZONTAL as vertical.
 */
package com.belvitix.puyitou.widget.recycleview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PaddedDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    /**
     * The line thickness and the reserved offset in pixels, read from the resource passed as
     * paddingRes.
     */
    private final int size;
    private final int padding;

    public PaddedDividerItemDecoration(Resources resources, @ColorRes int color, @DimenRes int paddingRes, int orientation) {
        divider = new ColorDrawable(resources.getColor(color));
        size = resources.getDimensionPixelSize(paddingRes);
        this.orientation = orientation;
        // This constructor applies no left inset.
        this.padding = 0;
    }

    public PaddedDividerItemDecoration(Resources resources, @ColorRes int color, @DimenRes int
            paddingRes, int orientation, @DimenRes int itemPadding) {
        divider = new ColorDrawable(resources.getColor(color));
        size = resources.getDimensionPixelSize(paddingRes);
        this.orientation = orientation;
        // itemPadding moves only the left edge of vertical lines; horizontal lines ignore it.
        this.padding = resources.getDimensionPixelSize(itemPadding);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 确定方向
        if (orientation != LinearLayoutManager.HORIZONTAL) {
            // 左 上 右 下
            int left = parent.getPaddingLeft() + padding;
            // The right edge honours only the parent's padding, so an inset line runs from
            // left+padding to the padded right edge.
            int right = parent.getWidth() - parent.getPaddingRight();

            // The loop stops before the last attached child, so 5 visible children get 4 drawn
            // lines.
            for (int i = 0, childCount = parent.getChildCount(); i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts below the child's bottom margin; for example, bottom 300 with
                // margin 0 and size 2 gives a band from 300 to 302.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + size;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

        } else {
            // 确定左右上下
            int top = parent.getPaddingTop();
            // Horizontal lines span the padded height.
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            for (int i = 0, childCount = parent.getChildCount(); i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                int right = left + size;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation != LinearLayoutManager.HORIZONTAL) {
            // The reserved gap equals size: below the item in vertical mode, to its right in
            // horizontal mode.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
