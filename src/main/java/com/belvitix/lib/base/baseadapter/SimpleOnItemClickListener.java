package com.belvitix.lib.base.baseadapter;

import android.view.View;

/** An OnItemClickListener for callers that need only the row view, its position and its item. */
public interface SimpleOnItemClickListener<T> extends OnItemClickListener<T, BaseViewHolder> {

    @Override
    void onItemClick(View view, int position, T data);
}
