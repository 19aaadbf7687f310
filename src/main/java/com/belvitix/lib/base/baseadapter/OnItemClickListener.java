package com.belvitix.lib.base.baseadapter;

import android.view.View;

/**
 * Item clicks of a BaseListAdapter. The adapter calls onItemClick with the holder, which by default
 * hands on to onItemClick(view, position, data); implement either one. Long clicks go to
 * onItemLongClick.
 */
public interface OnItemClickListener<T, VH extends BaseViewHolder> {

    default void onItemClick(VH holder, View view, int position, T data) {
        onItemClick(view, position, data);
    }

    default void onItemClick(View view, int position, T data) {
    }

    default void onItemLongClick(View view, int position, T data) {
    }

    /** A click on a view inside the row. */
    default void onViewClick(View view, int position, T data) {
    }
}
