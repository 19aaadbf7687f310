/*
 * Hosts one of two apply fragments, chosen by the type extra, and hands it the card id from the
 * contralid extra. The callback from either fragment ends the activity with RESULT_OK and no data.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;

public class PYInvalidCardApplyActivity extends BaseActivity implements PYInvalidCardApplyFirstFragment.OnApplyListener, PYInvalidCardApplySecondFragment.OnFragmentEventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);

        int type = getIntent().getIntExtra("type", 0);
        String bankCardId = getIntent().getStringExtra("contralid");

        BaseFragment fragment = null;
        // A missing type extra defaults to 0 and so selects the first fragment; any other value
        // selects the second.
        if (0 == type) {
            fragment = PYInvalidCardApplyFirstFragment.newInstance(bankCardId);
        } else {
            fragment = PYInvalidCardApplySecondFragment.newInstance(bankCardId);
        }
        // Added only on first creation, because after recreation the fragment manager restores the
        // one already shown.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestFinished() {
        setResult(RESULT_OK);
        finish();
    }
}
