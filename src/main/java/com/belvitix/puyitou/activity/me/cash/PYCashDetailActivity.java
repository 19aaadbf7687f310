/*
 * Hosts the cash screens: the intent's fragment extra picks which fragment fills the container,
 * and its bundle extra is passed through as arguments to that fragment.
 */
package com.belvitix.puyitou.activity.me.cash;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;

/**
 * 资金明细主页
 */

public class PYCashDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_normal);


        // A recreated activity already holds its restored fragment, so one is added only on first
        // creation.
        if (savedInstanceState == null) {
            int fragment = getIntent().getIntExtra("fragment", -1);
            Bundle args = getIntent().getBundleExtra("bundle");
            BaseFragment firstFragment;
            // Only 16 selects the trade detail view; a missing extra reads as -1 and, like any
            // other value, falls to the cash detail list, which takes no arguments.
            switch(fragment){
                case 16: firstFragment = PYTradeDetailFragment.newInstance(args); break;
                default: firstFragment = PYCashDetailFragment.newInstance(); break;
            }
            getSupportFragmentManager().beginTransaction().
                    add(R.id.container, firstFragment).
                    commit();
        }
    }

}
