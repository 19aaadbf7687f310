/*
 * Shows the income detail screen by placing a PYIncomeDetailFragment in the container of
 * activity_normal, adding it only when there is no saved state, so a recreated activity keeps its
 * restored fragment.
 */
package com.belvitix.puyitou.activity.me.cash;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

//收益概况
public class PYIncomeDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, PYIncomeDetailFragment.newInstance())
                    .commit();
        }
    }
}
