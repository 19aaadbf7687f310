/*
 * Hosts the fund home fragment in the single container view of the activity_managemoney layout.
 * The intent, refresh-state and network callbacks all do nothing.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Intent;
import android.view.View;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.activity.fund.PYFundHomeFragment;

public class PYFundHomeActivity extends BaseBindActivity {

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews(View view) {
        // A new fragment instance is created only when the container holds none.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // After a configuration change the restored fragment is already in the container, so
            // skipping the add prevents a second copy being stacked on top.
            getSupportFragmentManager().beginTransaction().add(R.id.container, PYFundHomeFragment.newInstance()).commit();
        }
    }

    @Override
    public void onRefreshStateChanged(boolean isSuccessful) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_managemoney;
    }

    @Override
    public void onNetworkConnected() {
    }

    @Override
    public void onNetworkLost() {
    }

}
