package com.belvitix.lib.base.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The view lookup of BaseViewHolder, kept in this non-generic class so that holders declared with
 * the raw BaseViewHolder type still get the typed findViewById.
 */
abstract class RowViews extends RecyclerView.ViewHolder {

    RowViews(View itemView) {
        super(itemView);
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }
}
