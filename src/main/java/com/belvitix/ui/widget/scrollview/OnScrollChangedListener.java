/*
 * Receives a view and the new and old scroll offsets passed by View.onScrollChanged.
 */
package com.belvitix.ui.widget.scrollview;

import android.view.View;

public interface OnScrollChangedListener {

    /**
     * 位置改变时发生的回调
     * */
    void onScrollChanged(View view, int l, int t, int oldl, int oldt);

}
