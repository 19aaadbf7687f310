/*
 * Shows the detail fragment for the MyFundItem passed as "fund". Through TradeRecordListener, it
 * brings in the trade record fragment with an animation when the detail asks for one.
 */
package com.belvitix.puyitou.activity.fund;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.model.MyFundItem;

public class PYMyFundDetailActivity extends BaseActivity implements PYMyFundDetailFragment.TradeRecordListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_screen);

        MyFundItem fund = getIntent().getParcelableExtra("fund");
        // Without a fund the activity finishes. A restored instance keeps its existing fragment
        // instead of adding a second one.
        if (fund == null)
            finish();
        else {
            if (savedInstanceState == null)
                getSupportFragmentManager().beginTransaction().add(R.id.container,
                        PYMyFundDetailFragment.newInstance(fund))
                        .commit();
        }
    }

    @Override
    public void onTradeRecordRequested(String fundName, String fundCode, String deposit) {
        showFragmentWithAnim(PYFundTradeRecordFragment.newInstance(fundName, fundCode, deposit));
    }
}
