package com.belvitix.puyitou.activity.fund.combination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseBindActivity;

/**
 * 基金组合页面: 组合列表(290), 组合详情(296), 历史净值(305).
 * Opened by ActivityNavigator.openFundCombination with the extras "fragment" and "bundle". It is a
 * BaseBindActivity, so a ClassNameFilter naming it closes it.
 */
public class PYFundCombActivity extends BaseBindActivity {

    private int fragmentType = -1;
    private Bundle bundle;

    @Override
    public void handleIntent(Intent intent) {
        fragmentType = intent.getIntExtra("fragment", -1);
        bundle = intent.getBundleExtra("bundle");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_normal;
    }

    @Override
    protected void initViews(View rootView) {
        // A fragment restored after recreation is kept, so no second copy is added.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        Fragment fragment = null;
        switch (fragmentType) {
            case 290:
                fragment = PYFundCombinationListFragment.newInstance();
                break;
            case 296:
                fragment = PYFundCombDetailFragment.newInstance(bundle);
                break;
            case 305:
                fragment = PYFundCombHistoryNetValueFragment.newInstance(bundle);
                break;
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onRefreshStateChanged(boolean refreshing) {

    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkLost() {

    }
}
