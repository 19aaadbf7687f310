package com.belvitix.lib.base.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** A row of a BaseListAdapter: finds its views and binds one item. */
public abstract class BaseViewHolder<T> extends RowViews {
    protected final int viewType;
    /** Inflates the row's child views. */
    protected final LayoutInflater mInflater;

    public BaseViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        this.mInflater = LayoutInflater.from(itemView.getContext());
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public abstract void onBindData(T data, int position);
}
