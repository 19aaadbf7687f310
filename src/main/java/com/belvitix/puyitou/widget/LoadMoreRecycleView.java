/*
 * RecyclerView that asks an OnLoadMoreListener for more data when a scroll comes to rest with the
 * last item visible, and swaps itself with an optional empty view based on the adapter's item
 * count. An inner scroll listener records the last visible position during scrolls and, on the
 * idle state, calls triggerLoadMore. triggerLoadMore fires only when loading is enabled, a
 * listener is set and no load is in progress. The loading flag is set on each trigger and cleared
 * in this class only by setLoadMoreEnable, so callers call that after each load to allow the next
 * one.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

public class LoadMoreRecycleView extends RecyclerView {
    public LoadMoreRecycleView(Context context) {
        super(context);
        initScrollListener();
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    private void initScrollListener() {
        this.addOnScrollListener(new LoadMoreScrollListener(new LoadMoreTrigger() {
            @Override
            public void onTrigger() {
                triggerLoadMore();
            }
        }));
    }

    private View emptyView;

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Rechecks visibility at once so a newly set empty view matches the current adapter; it
        // has no effect while there is no adapter.
        this.dataObserver.onChanged();
    }

    static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        private LoadMoreTrigger loadMoreTrigger;

        public LoadMoreScrollListener(LoadMoreTrigger trigger) {
            super();
            this.loadMoreTrigger = trigger;
        }

        public enum LayoutType {
            LINEAR,
            GRID,
            STAGGERED_GRID
        }

        protected LayoutType layoutType;

        /**
         * lastPositions is sized to the span count on the first staggered scroll and reused
         * afterwards.
         */
        private int[] lastPositions;
        private int scrollState = 0;
        private int lastVisiblePosition;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();

            // Detected on the first scroll and cached, so a later LayoutManager change is not
            // picked up. GridLayoutManager is a subclass of LinearLayoutManager, so grids take the
            // LINEAR branch, which calls the same findLastVisibleItemPosition.
            if (layoutType == null) {
                if (layout instanceof LinearLayoutManager)
                    layoutType = LayoutType.LINEAR;
                else if (layout instanceof GridLayoutManager)
                    layoutType = LayoutType.GRID;
                else if (layout instanceof StaggeredGridLayoutManager)
                    layoutType = LayoutType.STAGGERED_GRID;
                else {
                    // Any other LayoutManager makes the first scroll throw.
                    throw new RuntimeException(
                            "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                }
            }

            switch (layoutType) {
                case LINEAR:
                    lastVisiblePosition = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
                    break;
                case GRID:
                    lastVisiblePosition = ((GridLayoutManager) layout).findLastVisibleItemPosition();
                    break;
                case STAGGERED_GRID:
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layout;
                    if (lastPositions == null) {
                        lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    }
                    // Staggered layouts report one last position per span and the largest is kept,
                    // e.g. spans ending at 17 and 19 give 19.
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    lastVisiblePosition = findMaxPosition(lastPositions);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            this.scrollState = newState;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // Fires only when scrolling stops with children on screen and the last index
            // (totalItemCount - 1) visible. Example: with 20 items, a last visible position of 19
            // fires and 18 does not. lastVisiblePosition comes from the most recent onScrolled
            // call.
            if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisiblePosition >= totalItemCount - 1) {
                fireLoadMore();
            }
        }

        public void fireLoadMore() {
            if (loadMoreTrigger != null) {
                loadMoreTrigger.onTrigger();
            }
        }

        private int findMaxPosition(int[] positions) {
            int max = positions[0];

            for (int value : positions) {
                if (value > max) {
                    max = value;
                }
            }

            return max;
        }

    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    interface LoadMoreTrigger {
        void onTrigger();
    }

    private void triggerLoadMore() {
        // The loading flag blocks repeat triggers from later idle states until setLoadMoreEnable
        // clears it.
        if (loadMoreEnabled && loadMoreListener != null && !loading) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    private boolean loadMoreEnabled = true;

    private boolean loading = false;

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnable(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        // Clears loading as well, so this also re-arms load-more after a page has arrived.
        loading = false;
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    private OnLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter's observer is removed only when it reports having observers.
        if (getAdapter() != null && getAdapter().hasObservers())
            getAdapter().unregisterAdapterDataObserver(dataObserver);

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        // Syncs the empty view for the new adapter right away, even before it reports any change.
        dataObserver.onChanged();
    }

    // Shows the empty view instead of the list while the adapter has no items
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter adapter = getAdapter();
            // Nothing changes while the adapter or the empty view is null.
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    // While the adapter is empty the list itself is GONE and the empty view takes
                    // its place.
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        }
    };

}
