/*
 * Base for pull-to-refresh lists. It fixes the layout to fragment_base_loadmore_list and, in
 * initViews, connects the PYPullRecyclerView scroll callbacks to the abstract onRefresh and
 * onLoadMore before calling initData. Its loadNetData is empty, so the delayed load that
 * BaseFragment schedules has no effect here.
 */
package com.belvitix.puyitou.activity.base;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.PYEmptyView;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;
import com.belvitix.ui.widget.pullrecyclerview.listeners.ScrollPositionListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 带有刷新功能的列表页Fragment基类，封装基本View
 * 1、标题栏 {@link #mTitleBarView} ；
 * 2、对应布局文件为 R.layout.fragment_base_loadmore_list ；
 * 3、包含 PYPullRecyclerView 控件 {@link #mRecyclerView}
 */

public abstract class BaseLoadMoreListFragment extends BaseFragment {

    /** RecyclerView，用以显示列表数据 */
    @BindView(R.id.rv_content)
    public PYPullRecyclerView mRecyclerView;

    /** 列表无填充状态下显示的内容区 */
    @BindView(R.id.py_empty_view)
    public PYEmptyView mEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_loadmore_list;
    }

    @Override
    protected void initViews() {
        // Scrolling to the start triggers onRefresh and scrolling to the bottom triggers
        // onLoadMore; the frame, the recycler view and both ints are passed on unchanged.
        mRecyclerView.setOnRefreshListener(new ScrollPositionListener() {

            @Override
            public void onScrollToStart(PtrFrameLayout frame, RecyclerView recyclerView, int dx, int dy) {
                BaseLoadMoreListFragment.this.onRefresh(frame, recyclerView, dx, dy);
            }

            @Override
            public void onScrollToBottom(PtrFrameLayout frame, RecyclerView recyclerView, int dx, int dy) {
                BaseLoadMoreListFragment.this.onLoadMore(frame, recyclerView, dx, dy);
            }
        });

        // Runs after the listener is attached and before the delayed loadNetData call from
        // BaseFragment.
        initData();
    }

    /**
     * 子类在这里初始化数据，在initViews中调用
     */
    protected abstract void initData();

    /**
     * Recycler滚动到顶端，用于刷新
     *
     * @param frame        PtrFrameLayout
     * @param recyclerView RecyclerView
     */
    protected abstract void onRefresh(PtrFrameLayout frame, RecyclerView recyclerView, int newState, int dy);

    /**
     * Recycler滚动到底部
     *
     * @param frame        PtrFrameLayout
     * @param recyclerView RecyclerView
     */
    protected abstract void onLoadMore(PtrFrameLayout frame, RecyclerView recyclerView, int newState, int dy);

    /**
     * Left empty, so loading happens only in initData, onRefresh and onLoadMore.
     */
    @Override
    protected void loadNetData() {
    }
}
