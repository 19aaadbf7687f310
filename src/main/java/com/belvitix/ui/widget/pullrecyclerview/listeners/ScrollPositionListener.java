/*
 * Callbacks for a pull-to-refresh frame around a RecyclerView, one for the start position and one
 * for the bottom; each receives the frame, the list and two scroll offsets.
 */
package com.belvitix.ui.widget.pullrecyclerview.listeners;

import android.support.v7.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public interface ScrollPositionListener {

    /**
     * 当滚动条移动至（并回弹）某个位置引发其回弹，最终稳定在某个位置 后回调
     * */
    void onScrollToStart(PtrFrameLayout ptrFrame, RecyclerView recyclerView, int currentScrollY, int stableScrollY);

    /**
     * 当滚动条移动至（并回弹）某个位置引发其回弹，最终稳定在某个位置 后回调
     * */
    void onScrollToBottom(PtrFrameLayout ptrFrame, RecyclerView recyclerView, int currentScrollY, int stableScrollY);

}
