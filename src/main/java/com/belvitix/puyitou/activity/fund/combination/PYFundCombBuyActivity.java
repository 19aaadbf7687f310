/*
 * Hosts one step of buying a fund combination. handleIntent reads a step code and a Bundle from
 * the intent. initViews maps the code to the matching fragment, hands the Bundle on unchanged and
 * adds the fragment to the container.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseBindActivity;

/**
 * 基金组合购买页面: 购买(291), 确认(292), 成功(293), 失败(294), 部分失败(295).
 * Opened by ActivityNavigator.openFundCombBuy with the extras "fragment" and "bundle". It is a
 * BaseBindActivity, so a ClassNameFilter naming it closes it.
 */
public class PYFundCombBuyActivity extends BaseBindActivity {

    /**
     * Stays -1 when the intent has no "fragment" extra, and -1 matches no case below.
     */
    private int fragmentType = -1;
    private Bundle bundle;

    @Override
    public void handleIntent(Intent intent) {
        fragmentType = intent.getIntExtra("fragment", -1);
        // Null when the intent has no "bundle" extra. It is passed to the fragment as it is.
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
        // An unknown code leaves fragment null, so nothing is added and the container stays empty.
        switch (fragmentType) {
            case 291:
                fragment = PYFundCombBuyFragment.newInstance(bundle);
                break;
            case 292:
                fragment = PYFundCombBuyConfirmFragment.newInstance(bundle);
                break;
            case 293:
                fragment = PYFundCombBuySuccessFragment.newInstance(bundle);
                break;
            case 294:
                fragment = PYFundCombBuyFailedFragment.newInstance(bundle);
                break;
            case 295:
                fragment = PYFundCombBuyPartFailedFragment.newInstance(bundle);
                break;
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    /**
     * Left empty: this page reacts neither to refresh state nor to network changes.
     */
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
