/*
 * Hosts the two-step password recovery flow. It adds the first fragment only on a fresh start,
 * replaces it with the second fragment once the SMS code is verified, and finishes when the
 * password has been reset.
 */
package com.belvitix.puyitou.activity.account;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

/**
 * 更改密码
 */
public class PYForgotPwdActivity extends BaseActivity implements PYFindPwdFirstFragment.OnFirstStepListener,
        PYFindPwdSecondFragment.OnPasswordResetListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    PYFindPwdFirstFragment.newInstance()).commit();
        }
    }

    @Override
    public void onVerified(String phone, String code) {
        // The verified phone and code are passed on to the second step through its arguments.
        showFragmentWithAnim(PYFindPwdSecondFragment.newInstance(phone, code));
    }

    @Override
    public void onPasswordReset() {
        finish();
    }
}
