/*
 * Puts spacing above every RecyclerView item except the first, and below the last adapter item.
 */
package com.belvitix.puyitou.widget.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 顶部空置
 */
public class TopSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public TopSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = parent.getAdapter().getItemCount() - 1;

        int position = parent.getChildAdapterPosition(view);
        // With 4 items, positions 1 to 3 get top spacing and position 3 also gets bottom spacing;
        // a single item gets only the bottom spacing.
        if (position > 0) {
            outRect.top = spacing;//对非头部item都设置了这条属性
        }
        if (position == size) {
            outRect.bottom = spacing;    // 对于最后一项 , 设置了 bottom
        }
    }
}
