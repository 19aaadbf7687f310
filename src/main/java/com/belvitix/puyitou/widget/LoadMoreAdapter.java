/*
 * Wraps a data list for a LoadMoreRecycleView and adds an optional header row, footer row and
 * trailing load-more row around the data items. getItemCount and getItemViewType work out the row
 * layout from getDataSize, hasHeader, hasFooter and the view's load-more flag. createHolder and
 * bindItem then dispatch by that type, so subclasses only create and bind plain items, with
 * positions already shifted to data indices.
 */
package com.belvitix.puyitou.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvitix.puyitou.R;

/**
 *
 * RecyclerView的Adapter基类
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter {

    /**
     * Read on every count and type lookup, so toggling the view's load-more flag changes the rows
     * the next time the list asks for them.
     */
    private LoadMoreRecycleView loadMoreView;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LoadMoreViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public LoadMoreAdapter(@NonNull LoadMoreRecycleView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /**
     * 根据类型创建ViewHolder：1头部，2底部，3加载更多，其余为Item
     */
    public LoadMoreViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return createHeaderHolder(parent);
        } else if (viewType == 2) {
            return createFooterHolder(parent);
        } else if (viewType == 3) {
            return createLoadMoreHolder(parent);
        }
        return createItemHolder(parent);
    }

    /**
     * 创建Item的holder
     */
    public abstract LoadMoreViewHolder createItemHolder(ViewGroup parent);

    /**
     * 创建头部ViewHolder
     */
    public LoadMoreViewHolder createHeaderHolder(ViewGroup parent) {
        return null;
    }

    /**
     * 创建底部ViewHolder
     */
    public LoadMoreViewHolder createFooterHolder(ViewGroup parent) {
        return null;
    }

    public LoadMoreViewHolder createLoadMoreHolder(ViewGroup parent) {
        return new LoadMoreViewHolder(
                LayoutInflater.from(loadMoreView.getContext()).inflate(R.layout.layout_load_more, parent, false));
    }

    public void bindItem(LoadMoreViewHolder holder, int position) {
        // Only data rows (type 0) are bound, and header, footer and load-more rows keep what their
        // holders inflated. With a header, adapter position 1 becomes data index 0.
        if (getItemViewType(holder.getAdapterPosition()) != 0) {
            return;
        }
        bindItemHolder(holder, holder.getAdapterPosition() - (hasHeader() ? 1 : 0));
    }

    /**
     * 加载Item
     */
    public abstract void bindItemHolder(LoadMoreViewHolder holder, int position);

    /**
     * 是否有头部
     */
    public boolean hasHeader() {
        return false;
    }

    /**
     * 是否有尾部
     */
    public boolean hasFooter() {
        return false;
    }

    /**
     * 返回数据的大小
     */
    public abstract int getDataSize();

    @Override
    public int getItemViewType(int position) {
        // The load-more check runs first, so it takes the last row. Example: 5 items with header,
        // footer and load-more give 8 rows: 0 header, 1 to 5 items, 6 footer, 7 load-more. Without
        // load-more there are 7 rows and the footer takes row 6.
        if (position == getItemCount() - 1 && loadMoreView.isLoadMoreEnabled()) {
            return 3;
        } else if (position == 0 && hasHeader()) {
            return 1;
        } else if (hasFooter() && (loadMoreView.isLoadMoreEnabled() && position == getItemCount() - 2
                || !loadMoreView.isLoadMoreEnabled() && position == getItemCount() - 1)) {
            return 2;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // With no data the count is zero, so the header, footer and load-more rows are hidden as
        // well.
        if (getDataSize() <= 0) {
            return 0;
        }
        return getDataSize() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0) + (loadMoreView.isLoadMoreEnabled() ? 1 : 0);
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
