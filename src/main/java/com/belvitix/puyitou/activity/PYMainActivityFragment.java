/*
 * A fragment that inflates fragment_main, does no view setup or network loading, and returns null
 * as its page name.
 */
package com.belvitix.puyitou.activity;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;

/**
 * A placeholder fragment containing a simple view.
 */
public class PYMainActivityFragment extends BaseFragment {

    public PYMainActivityFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadNetData() {

    }
}
