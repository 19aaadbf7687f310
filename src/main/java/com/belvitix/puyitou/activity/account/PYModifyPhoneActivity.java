/*
 * Hosts two fragments in turn: PYIdentityVerifyFragment first, then, through the trade password
 * callback, PYNewPhoneSettingFragment, which is given the confirmed password. When the new phone
 * is bound, onLoginSuccess finishes with RESULT_OK.
 */
package com.belvitix.puyitou.activity.account;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.me.netshop.PYNewPhoneSettingFragment;

/**
 * 修改绑定手机：先以手机验证码或身份证号加交易密码核实身份，再用该交易密码绑定新手机。
 */
public class PYModifyPhoneActivity extends BaseActivity implements PYIdentityVerifyFragment.TradePwdCallback,
        PYNewPhoneSettingFragment.OnPhoneBoundListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // Only on a fresh start: after recreation the fragment manager restores the current
        // fragment itself, and adding again would stack a second verify page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, PYIdentityVerifyFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onTradePwdConfirmed(String tradePwd) {
        showFragmentWithAnim(PYNewPhoneSettingFragment.newInstance(tradePwd));
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
