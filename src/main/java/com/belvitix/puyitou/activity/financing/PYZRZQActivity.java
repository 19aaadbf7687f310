/*
 * Hosts a PYTransferFragment created by loadBanners, so with couponsType 0, in the fl_container
 * view of the activity_zrzq layout; all of its other callbacks have empty bodies.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Intent;
import android.view.View;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseBindActivity;

public class PYZRZQActivity extends BaseBindActivity {
    @Override
    protected void initViews(View container) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, PYTransferFragment.loadBanners())
                .commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zrzq;
    }

    @Override
    public void onRefreshStateChanged(boolean shouldRefresh) {

    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void handleIntent(Intent intent) {

    }
}
