/*
 * Inflates the warehouse-history layout and binds its pull-to-refresh list to mRvContent, but
 * initViews and loadNetData have empty bodies, so no adapter is attached and nothing is loaded
 * here.
 */
package com.belvitix.puyitou.activity.fund.combination;

import butterknife.BindView;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYFundWarehouseHistoryListFragment extends BaseFragment {
    @BindView(R.id.rv_warehouse_content)
    PYPullRecyclerView mRvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_warehouse_history;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadNetData() {

    }
}
