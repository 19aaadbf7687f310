/*
 * Extends the base page with a page name and handling for taps on the title bar. A tap on the left
 * of the title bar closes the page, and every other title bar event is ignored.
 */
package com.belvitix.ui.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belvitix.ui.widget.PYTitleBarView;

/**
 * 带标题栏点击事件和页面名的页面基类。
 */
public abstract class BaseUIActivity extends BaseActivity implements PYTitleBarView.TitlebarClickCallback {

    protected String pageName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The name is set before super.onCreate, so initPage, handleIntent and initViews can
        // already read it.
        pageName = getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        // The title bar is null when the layout has no R.id.title_bar_view.
        if (getTitleBar() != null) {
            getTitleBar().setTitlebarClickCallback(this);
        }
    }

    public String getPageName() {
        return pageName;
    }

    @Override
    public void onTitleLeftClick() {
        finish();
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onTitleDoubleClick() {
    }

    @Override
    public boolean onTitleLongClick() {
        return false;
    }

    @Override
    public void onTitleRightClick() {
    }
}
