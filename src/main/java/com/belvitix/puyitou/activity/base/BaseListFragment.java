package com.belvitix.puyitou.activity.base;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.PYEmptyView;

/**
 * 列表页Fragment基类，封装基本View
 * 1、标题栏 {@link #mTitleBarView} ；
 * 2、包含 RecyclerView 控件 {@link #mRecyclerView}
 */

public abstract class BaseListFragment extends BaseFragment {

    /** RecyclerView，用以显示列表数据 */
    @BindView(R.id.rv_content)
    public RecyclerView mRecyclerView;

    /** 列表无填充状态下显示的内容区 */
    @BindView(R.id.py_empty_view)
    public PYEmptyView mEmptyView;
}
