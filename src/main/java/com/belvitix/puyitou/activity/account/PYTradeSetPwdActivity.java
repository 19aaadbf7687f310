/*
 * Hosts PYTradeSetPwdFragment alone. When a password is set, it finishes with RESULT_OK and
 * returns the new password to the caller under the "pwd" extra.
 */
package com.belvitix.puyitou.activity.account;

import android.content.Intent;
import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYTradeSetPwdActivity extends BaseActivity implements PYTradeSetPwdFragment.TradePwdSetListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // Runs only on first creation; after recreation the fragment manager restores the
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, PYTradeSetPwdFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onPwdSet(String newPwd) {
        Intent intent = new Intent();
        intent.putExtra("pwd", newPwd);
        setResult(RESULT_OK, intent);
        finish();
    }
}
