/*
 * Hosts the fund detail screen for the fund code given in the "fund_code" extra, and finishes
 * straight away when that extra is missing or empty. It adds PYFundDetailFragment only on first
 * creation. As that fragment's listener it shows the history net value and notices fragments
 * inside this activity, and opens the fund overview through ActivityNavigator.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYFundDetailActivity extends BaseActivity implements PYFundDetailFragment.OnFundActionListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        Intent intent = getIntent();
        String fundCode = intent.getStringExtra("fund_code");
        // Finishing before any fragment transaction means no detail fragment is ever created
        // without a code.
        if (TextUtils.isEmpty(fundCode)) {
            finish();
            return;
        }
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, PYFundDetailFragment.newInstance(fundCode))
                    .commit();
        }
    }

    //净值入口
    @Override
    public void openHistoryNetValue(String fundCode, String fundName, int level) {
        // The fund code, name and level are passed through unchanged to the new fragment.
        showFragmentWithAnim(PYFundHistoryNetValueFragment.newInstance(fundCode, fundName, level));
    }

    @Override
    public void openNotices(String fundCode, String fundName) {
        showFragmentWithAnim(PYFundNoticeFragment.newInstance(fundCode, fundName));
    }

    @Override
    public void openFundDetail(String fundCode, String fundName) {
        // Unlike the other two actions, this one goes through ActivityNavigator rather than
        // showFragmentWithAnim.
        ActivityNavigator.openFundSituationFragment(this, fundCode, fundName);
    }
}
