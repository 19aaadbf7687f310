/*
 * Gives onScrollToBottom an empty body, so subclasses need to implement only onScrollToStart.
 */
package com.belvitix.ui.widget.pullrecyclerview.listeners;

import android.support.v7.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class ScrollToBottomAdapter implements ScrollPositionListener {

    @Override
    @Deprecated
    public void onScrollToBottom(PtrFrameLayout frame, RecyclerView recyclerView, int position, int offset) {}

}
