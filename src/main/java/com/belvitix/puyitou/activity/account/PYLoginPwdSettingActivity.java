/*
 * Hosts the password-setting screen by adding PYLoginPwdSettingFragment once. When the fragment
 * reports success through its listener, it returns RESULT_OK to the caller and closes.
 */
package com.belvitix.puyitou.activity.account;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYLoginPwdSettingActivity extends BaseActivity
    implements PYLoginPwdSettingFragment.OnPasswordSetListener {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // Skipped on recreation because the fragment manager restores the existing fragment, and
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.container, PYLoginPwdSettingFragment.newInstance())
                .commit();
        }
    }

    @Override public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
