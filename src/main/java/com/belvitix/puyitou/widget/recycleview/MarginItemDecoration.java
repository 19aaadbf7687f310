/*
 * Adds fixed left, top, right and bottom offsets around RecyclerView items. An optional skip count
 * leaves the first items of the adapter with no offset.
 */
package com.belvitix.puyitou.widget.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给item 提供margin
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    private int left, right, bottom, top;
    /**
     * With -1, skipping is off and every item gets the margins.
     */
    private int skipCount = -1;//从第几个开始设置Margin

    /**
     * The arguments are in left, top, right, bottom order, which differs from the field
     * declaration order.
     */
    public MarginItemDecoration(int left, int top, int right, int bottom, int skipC) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.skipCount = skipC;
    }

    public MarginItemDecoration(int margin) {
        // Applies the same margin on all four sides with skipping off.
        this(margin, -1);
    }

    public MarginItemDecoration(int margin, int skipC) {
        this(margin, margin, margin, margin, skipC);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With skipC 2, positions 0 and 1 get zero offsets and position 2 onward get the margins;
        // skipC 0 skips nothing. NO_POSITION (-1) also falls under the skip whenever skipping is
        // on.
        if (skipCount > -1) {
            if (position < skipCount) {
                //小于起点
                outRect.set(0, 0, 0, 0);
                return;
            }
        }
        outRect.set(left, top, right, bottom);
    }
}
