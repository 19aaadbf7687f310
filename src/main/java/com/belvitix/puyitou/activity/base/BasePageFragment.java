/*
 * Loads data when the fragment becomes visible: once in onViewCreated if it is already
 * user-visible on its first view creation, and afterwards on each onFragmentVisible(true), with
 * onPageHidden called on false.
 */
package com.belvitix.puyitou.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 可见时加载数据的Fragment
 */
public abstract class BasePageFragment extends BaseFragment {

    private boolean viewCreated = false;
    private boolean visible = false;

    /* 系统生命周期回调方法 */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewCreated stays true after the first view, so a recreated view does not load here
        // again; later loads come only from visibility changes.
        if (!viewCreated && getUserVisibleHint()) {

            //自动调用加载数据
            loadData();
        }
        viewCreated = true;


    }

    /* Fragment可见性变化回调方法 */
    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        // The cached flag backs isPageVisible, which subclasses can override to add their own
        // conditions for loading.
        this.visible = visible;
        if (isPageVisible()) {
            loadData();
        } else {
            onPageHidden();
        }
    }

    /**
     * 加载数据方法，Fragment可见的时候自动回调
     */
    protected abstract void loadData();

    /**
     * Fragment隐藏的时候回调
     */
    protected abstract void onPageHidden();


    /**
     * 页面是否可见
     */
    protected boolean isPageVisible() {
        return visible;
    }
}
