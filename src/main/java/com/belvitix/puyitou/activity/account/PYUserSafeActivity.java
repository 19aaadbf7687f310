/*
 * Shows the user safety fragment in a plain container layout, adding it only on a fresh start
 * because the fragment manager restores it after the activity is recreated.
 */
package com.belvitix.puyitou.activity.account;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYUserSafeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(
                            R.id.container,
                            PYUserSafeFragment.newInstance()
                    ).commit();
        }
    }
}
