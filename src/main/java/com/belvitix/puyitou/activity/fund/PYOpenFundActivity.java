/*
 * Hosts the open-fund fragment in a plain container and finishes with RESULT_OK once the fragment
 * reports success. It reads the bank name and two phone strings from the launching intent and
 * hands them to the fragment.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Activity;
import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYOpenFundActivity extends BaseActivity implements PYOpenFundFragment.OpenFundListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        String bankName = getIntent().getStringExtra("bankName");
        String usePhone = getIntent().getStringExtra("usePhone");
        String showPhone = getIntent().getStringExtra("showPhone");
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    PYOpenFundFragment.newInstance(bankName, usePhone, showPhone)).commit();
        }
    }

    @Override
    public void onLoginSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
