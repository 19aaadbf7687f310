package com.belvitix.lib.base.baseadapter;

import android.view.View;

/** The views of one row of a BaseAdapter, found once when the row is inflated. */
public interface ItemViewHolder {
    void bindViews(View view);
}
