/*
 * Hosts the charge flow, starting with PYChargeFirstFragment and moving to the next fragment
 * through the listener callbacks. submitCharge picks the next step from the auth way. onSmsSent
 * remembers the last phone and card number, so a later BaoFoo step can tell whether the phone has
 * changed. The finishing paths set RESULT_OK before the activity closes or moves to the pay-result
 * page.
 */
package com.belvitix.puyitou.activity.me.charge;

import android.os.Bundle;

import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.model.CZLLResult;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

public class PYChargeActivity extends BaseActivity implements PYBankBanFragment.BankBanListener,
        PYChargeFirstFragment.ChargeFirstListener, PYChargeFromBaoFooFragment.ChargeCallback, PYChargeInputPwdFragment.PwdResultListener, PYChargeSecondFragment.ChargeFinishListener {

    /**
     * Both stay null until onSmsSent runs; savedPhone is compared with the phone passed to
     * submitCharge.
     */
    private String savedPhone = null;
    private String savedCardNo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);

        // The first fragment is added only on a fresh start; after recreation the fragment manager
        // restores its own fragments.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, PYChargeFirstFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void submitCharge(String name, String idCard, String phoneNo, String bankCardNo, int authway) {
        // authway 1 opens the second step, 2 the password step, and 5 or 6 the BaoFoo step; any
        // other value changes nothing.
        if (authway == 1) {
            showFragmentWithAnim(PYChargeSecondFragment.newInstance(phoneNo, bankCardNo, name, idCard));
        } else if (authway == 2) {
            showFragmentWithAnim(PYChargeInputPwdFragment.newInstance(phoneNo, bankCardNo));
        } else if (authway == 5 || authway == 6) {
            // The flag is true only when an SMS was sent earlier to a different phone. For
            // example, savedPhone "A" with phoneNo "B" gives true, and no earlier SMS gives false.
            showFragmentWithAnim(PYChargeFromBaoFooFragment.newInstance(phoneNo, bankCardNo, name, idCard, (savedPhone != null && !savedPhone.equals(phoneNo)), savedCardNo));
        }
    }

    @Override
    public void onLoginSuccess() {
        PYWebViewLauncher.from(PYChargeActivity.this)
                .url(ServerUrls.getPayChannelIntroducePageUrl())
                .start();
    }

    @Override
    public void onChargeFinished() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onChargeSucceeded() {
        onChargeFinished();
    }

    @Override
    public void onSmsSent(String phoneNo, String bankCardNo) {
        savedPhone = phoneNo;
        savedCardNo = bankCardNo;
    }

    @Override
    public void onPwdResult(CZLLResult result) {
        // RESULT_OK is set now, so whenever the activity later ends after the result page, the
        // caller sees success.
        setResult(RESULT_OK);
        HashMap<String, String> postParams = new HashMap<>();
        // The three values are passed under these keys to the web fragment for its post to the
        // pay-result page.
        postParams.put("POSTURL", result.getPostUrl());
        postParams.put("FIELDNAME", result.getFieldName());
        postParams.put("CONTENT", result.getContent());
        showFragmentWithAnim(PYLLPayResultWebFragment.newInstance(ServerUrls.getPayResultPageUrl(), postParams));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.release(this);
    }

    @Override
    public void onBankBanned(String errorMessage) {
        // The error screen is shown through showFragment rather than showFragmentWithAnim.
        showFragment(PYBankBanFragment.newInstance(errorMessage), false);
    }
}
