/*
 * Hosts the fund redemption flow in one container. It first shows a redeem form built from the
 * launch intent's extras, then swaps in a success screen when the form reports a submitted
 * redemption through RedeemListener. Callers should build the launch intent with newIntent,
 * because onCreate reads exactly those extra keys.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYFundRedeemActivity extends BaseActivity implements PYFundRedeemFragment.RedeemListener {
    /**
     * The extra keys written here must match the keys read in onCreate. availableAmount is stored
     * as a double extra.
     */
    public static Intent newIntent(Context context, String fundName, String fundCode, String shareType,
                                   String accountId, String branchCode, double availableAmount, String bankName) {
        Intent intent = new Intent(context, PYFundRedeemActivity.class);
        intent.putExtra("fund_code", fundCode);
        intent.putExtra("fund_name", fundName);
        intent.putExtra("share_type", shareType);
        intent.putExtra("account_id", accountId);
        intent.putExtra("branch_code", branchCode);
        intent.putExtra("available", availableAmount);
        intent.putExtra("bank_name", bankName);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // The form fragment is added only on the first creation. After a recreation the fragment
        // manager restores the existing fragment, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra("fund_name");
            String code = getIntent().getStringExtra("fund_code");
            String type = getIntent().getStringExtra("share_type");
            String accountId = getIntent().getStringExtra("account_id");
            String branchCode = getIntent().getStringExtra("branch_code");
            String bankName = getIntent().getStringExtra("bank_name");
            // A missing "available" extra reads as 0.
            double available = getIntent().getDoubleExtra("available", 0);
            Fragment fragment = PYFundRedeemFragment.newInstance(code, name, type, accountId, branchCode,
                    available, bankName);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    /**
     * The redeem fragment calls this after a successful submission. The success fragment gets the
     * values exactly as reported here, and showFragmentWithAnim decides how it replaces the form.
     */
    @Override
    public void onRedeemSubmitted(String name, String code, String amount,
                                  String type, String bankName, String bankNo, String moneyAccount) {
        Fragment fragment = PYFundRedeemSuccessFragment.newInstance(name, code, amount, type, bankName, bankNo, moneyAccount);
        showFragmentWithAnim(fragment);
    }
}
