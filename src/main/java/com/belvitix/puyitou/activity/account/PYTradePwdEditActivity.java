/*
 * Hosts the trade password screens. It starts with PYTradePwdEditFragment on the tab given by the
 * "type" extra, which defaults to 1, and swaps to PYTradeSetPwdFragment once the phone is
 * verified. It finishes with RESULT_OK when either a password change or a new password completes.
 */
package com.belvitix.puyitou.activity.account;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYTradePwdEditActivity extends BaseActivity implements
        PYTradePwdEditFragment.TradePwdListener, PYTradeSetPwdFragment.TradePwdSetListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // Skipped on recreation, where the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            int type = getIntent().getIntExtra("type", 1);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, PYTradePwdEditFragment.newInstance(type))
                    .commit();
        }
    }

    @Override
    public void onPhoneVerified(String phone, String code) {
        showFragmentWithAnim(PYTradeSetPwdFragment.newInstance(phone, code));
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only RESULT_OK is returned; the new password is not passed back to the caller.
     */
    @Override
    public void onPwdSet(String newPwd) {
        setResult(RESULT_OK);
        finish();
    }
}
