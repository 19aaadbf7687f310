/*
 * Runs registration as three fragments in sequence. The first step's phone number and code are
 * saved here and passed into the second step. The third step gets them together with the second
 * step's two codes. When the third step reports success, RESULT_OK is returned and the activity
 * closes.
 */
package com.belvitix.puyitou.activity.account;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYRegisterActivity extends BaseActivity
    implements PYRegisterFirstFragment.OnFirstStepListener,
    PYRegisterSecondFragment.SecondStepListener, PYRegisterThirdFragment.RegisterListener {

    private String phoneNumber;
    private String verifyCode;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.container, PYRegisterFirstFragment.newInstance())
                .commit();
        }
    }

    @Override public void onFirstStepDone(String phoneNumber, String imgCode) {
        this.phoneNumber = phoneNumber;
        this.verifyCode = imgCode;
        showFragmentWithAnim(PYRegisterSecondFragment.newInstance(this.phoneNumber, this.verifyCode));
    }

    /**
     * Depends on onFirstStepDone having run, since phoneNumber and verifyCode are set only there;
     * otherwise the third fragment receives nulls.
     */
    @Override public void onSecondStepDone(String imgCode, String smsCode) {
        showFragmentWithAnim(PYRegisterThirdFragment.newInstance(phoneNumber, verifyCode, imgCode, smsCode));
    }

    @Override public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
