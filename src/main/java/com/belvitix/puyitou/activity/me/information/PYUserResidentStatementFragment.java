/*
 * Declares a BaseFragment that returns 0 as its layout id and leaves view setup and network
 * loading empty.
 */
package com.belvitix.puyitou.activity.me.information;

import com.belvitix.puyitou.activity.base.BaseFragment;

public class PYUserResidentStatementFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadNetData() {

    }
}
