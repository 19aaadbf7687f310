/*
 * Pairs a header or footer view with the view type that the wrapping adapter reports for it.
 */
package com.belvitix.ui.widget.pullrecyclerview.adapter;

import android.view.View;

public class ExtraView {

    /** view类型 */
    public final int viewType;

    /** 添加的view */
    public final View view;

    public ExtraView(View view, int viewType) {
        this.view = view;
        this.viewType = viewType;
    }

}
