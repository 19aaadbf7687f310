/*
 * Gives onScrollToStart an empty body, so subclasses need to implement only onScrollToBottom.
 */
package com.belvitix.ui.widget.pullrecyclerview.listeners;

import android.support.v7.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class ScrollToStartAdapter implements ScrollPositionListener {

    @Override
    @Deprecated
    public void onScrollToStart(PtrFrameLayout frame, RecyclerView recyclerView, int position, int offset) {}

}
