/*
 * Hosts the cash-withdrawal fragment in a full-screen container and closes itself when the
 * fragment calls onLoginSuccess through the OnWithdrawListener callback.
 */
package com.belvitix.puyitou.activity.me.drawcash;

import android.os.Bundle;

import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYDrawCashActivity extends BaseActivity implements PYDrawCashFragment.OnWithdrawListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, PYDrawCashFragment.newInstance()).commit();
        }
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.release(this);
    }
}
