/*
 * Hosts the card settings screen and, when onLoginSuccess is called, opens the card history
 * fragment over it.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

/**
 * 我的银行卡设置
 */
public class PYMyCardSettingActivity extends BaseActivity implements PYCardHistoryFragment.HostCallback, PYMyCardSettingFragment.OnHistoryClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, PYMyCardSettingFragment.newInstance()).commit();
        }
    }

    @Override
    public void onLoginSuccess() {
        showFragmentWithAnim(PYCardHistoryFragment.newInstance());
    }
}
