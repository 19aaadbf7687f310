/*
 * Hosts the fragment for unmatched fund plans, passing on the intent's "bundle" extra, and closes
 * at once when that bundle's "unmatchlist" is empty.
 */
package com.belvitix.puyitou.activity.fund;

import android.os.Bundle;

import com.belvitix.lib.utils.ListUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.model.FundUnMatchInfo;

import java.util.List;

/**
 *
 * 基金定投不匹配列表
 *
 */

public class PYFundUnMatchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);

        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // first creation.
        if (savedInstanceState==null) {
            getIntent().getIntExtra("fragment", -1);
            final Bundle bundle = getIntent().getBundleExtra("bundle");

            List<FundUnMatchInfo> unMatchFundList =
                    (List<FundUnMatchInfo>) bundle.getSerializable("unmatchlist");

            // Nothing to show, so the activity finishes before any fragment is added.
            if(ListUtil.isEmpty(unMatchFundList)) {
                finish();

                return;
            }

            PYFundUnMatchFragment fragment1 = PYFundUnMatchFragment.newInstance(bundle);
            if (fragment1 != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment1).commit();
            }
        }
    }
}
