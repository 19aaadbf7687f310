package com.belvitix.puyitou.activity.me.wealth;

import android.view.View;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;

/**
 * Shown instead of the asset manager while the user has no asset entry yet: its one button opens
 * the list of accounts to add an entry to.
 */
public class PYWealthAssetEmptyFragment extends BaseFragment {

    public static PYWealthAssetEmptyFragment newInstance() {
        return new PYWealthAssetEmptyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wealth_asset_empty;
    }

    @Override
    protected void initViews() {
        setTitleText("资产管理");
        findViewById(R.id.btn_add_asset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openNormalPage(getActivity(), 1796);
                finishActivity();
            }
        });
    }

    @Override
    protected void loadNetData() {
    }
}
