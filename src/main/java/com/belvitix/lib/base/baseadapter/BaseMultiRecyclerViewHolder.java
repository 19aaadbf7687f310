package com.belvitix.lib.base.baseadapter;

import android.view.View;

/**
 * A row of a MultiRecyclerViewAdapter. Subclasses carry @LayoutId and a (View, int) constructor,
 * which the adapter calls.
 */
public abstract class BaseMultiRecyclerViewHolder<T> extends BaseViewHolder<T> {

    public BaseMultiRecyclerViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }
}
