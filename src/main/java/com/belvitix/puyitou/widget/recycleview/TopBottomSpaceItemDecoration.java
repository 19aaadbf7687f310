/*
 * Adds the same spacing above every RecyclerView item and, for the last adapter item only, below
 * it as well.
 */
package com.belvitix.puyitou.widget.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 顶部空置
 */
public class TopBottomSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public TopBottomSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only top and bottom are written; the other sides stay as passed in, and RecyclerView
        // zeroes the rectangle before calling.
        outRect.top = spacing;

        int size = parent.getAdapter().getItemCount() - 1;

        int position = parent.getChildAdapterPosition(view);

        // size is the last index, so with 3 items position 2 also gets bottom spacing.
        if (position == size) {
            outRect.bottom = spacing;    // 对于最后一项 , 设置了 bottom
        }
    }
}
