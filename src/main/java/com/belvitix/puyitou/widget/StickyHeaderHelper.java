/*
 * Keeps a floating header view over a RecyclerView and pushes it up as the next sticky row scrolls
 * under it. attach registers a scroll listener. On each scroll it finds the first visible
 * position, reports it to the PositionCallback and asks the adapter, through HeaderCheck, whether
 * the following row is sticky. If that row is sticky, the header is laid out again so that its
 * bottom meets the row's top. attach and detach share the recyclerView and scrollListener fields,
 * and attach calls detach first.
 */
package com.belvitix.puyitou.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 *
 * 支持粘性头部效果
 */
public class StickyHeaderHelper {

    private PositionCallback listener;
    /**
     * 原始的header
     */
    private View headerView;
    private RecyclerView recyclerView;
    private StickyScrollListener scrollListener;

    public StickyHeaderHelper() {
    }

    /**
     * 绑定RecyclerView与悬浮的header，滚动时调整header的位置
     *
     * @param recyclerView 要监听的列表
     * @param headerView   悬浮的header
     * @param listener     第一个可见位置变化的回调
     */
    public void attach(RecyclerView recyclerView, View headerView, PositionCallback listener) {
        // Drops the previous binding, so a helper that is attached to another list stops moving
        // the header for the old one.
        detach();
        this.listener = listener;
        this.headerView = headerView;
        // Each attach replaces the previous scroll listener; detach() removes it from the list.
        this.recyclerView = recyclerView;
        scrollListener = new StickyScrollListener();
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * headerView stays set, but once the listener is removed nothing moves it.
     */
    public void detach() {
        listener = null;
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = null;
        scrollListener = null;
    }

    public interface PositionCallback {
        public void onPositionChanged(int position);
    }

    public interface HeaderCheck {
        public boolean isStickyPosition(int position);
    }

    private class StickyScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Resolved from the layout manager on the first scroll and then cached, so a layout
         * manager swapped in later is not checked again.
         */
        LoadMoreRecycleView.LoadMoreScrollListener.LayoutType layoutType;
        int stickyPosition = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (headerView == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutType == null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    layoutType = LoadMoreRecycleView.LoadMoreScrollListener.LayoutType.LINEAR;
                } else if (layoutManager instanceof GridLayoutManager) {
                    layoutType = LoadMoreRecycleView.LoadMoreScrollListener.LayoutType.GRID;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    layoutType = LoadMoreRecycleView.LoadMoreScrollListener.LayoutType.STAGGERED_GRID;
                } else {
                    throw new RuntimeException(
                            "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                }
            }
            switch (layoutType) {
                case LINEAR:
                    stickyPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    break;
                case GRID:
                    stickyPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    break;
                case STAGGERED_GRID:
                    // A staggered grid is treated as position 0, so only row 1 can push the
                    // header.
                    stickyPosition = 0;
                    break;
            }
            // If the adapter does not implement HeaderCheck, there is no callback and no header
            // movement, because this return comes before both.
            if (recyclerView.getAdapter() == null || !(recyclerView.getAdapter() instanceof HeaderCheck)) {
                return;
            }
            boolean findDivision = stickyPosition + 1 < recyclerView.getAdapter().getItemCount() &&
                    ((HeaderCheck) recyclerView.getAdapter()).isStickyPosition(stickyPosition + 1);
            if (listener != null) {
                listener.onPositionChanged(stickyPosition);
            }
            int dTop = 0;
            if (findDivision && stickyPosition < recyclerView.getAdapter().getItemCount() - 1) {
                View divisionView = layoutManager.findViewByPosition(stickyPosition + 1);
                if (divisionView != null) {
                    dTop = divisionView.getTop();
                    // Example: with a header 100 px tall and the next sticky row's top at 40, dTop
                    // is -60. The header then spans -60 to 40 and ends where the row begins. With
                    // the top at 150, dTop stays 0 and the header rests at the top.
                    dTop = dTop <= headerView.getHeight() ? dTop - headerView.getHeight() : 0;
                }
            }
            // Repositions the header on every scroll event using its current size, and only its
            // vertical place changes.
            headerView.layout(0, dTop, headerView.getWidth(), dTop + headerView.getHeight());
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }

}
