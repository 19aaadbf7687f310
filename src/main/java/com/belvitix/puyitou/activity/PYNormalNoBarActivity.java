/*
 * Hosts one fragment chosen by an integer code, like the activity with a bar but with the no-bar
 * layout and its own smaller set of codes. start writes the code under "fragment" and the
 * arguments under "bundle". On a first launch only, onCreate reads them back and adds the matching
 * fragment to the container.
 */
package com.belvitix.puyitou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.me.moneybox.PYQRCodeFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNetShopManagerDetailFragment;
import com.belvitix.puyitou.activity.pointmall.me.PYMallProductDetailFragment;
import com.belvitix.puyitou.activity.prize.PYMyPrizeChooseFragment;

/**
 * 只包含一个 fragment 的 Activity, 但是无 actionbar
 */
public class PYNormalNoBarActivity extends BaseActivity {

    /**
     * The keys must match those read in onCreate. Each case below forwards this bundle to its
     * fragment.
     */
    public static void start(Context context, int what, Bundle bundle) {
        Intent intent = new Intent(context, PYNormalNoBarActivity.class);
        intent.putExtra("fragment", what);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_no_bar);

        if (savedInstanceState == null) {
            int what = getIntent().getIntExtra("fragment", -1);
            Bundle bundle = getIntent().getBundleExtra("bundle");
            BaseFragment fragment = null;
            switch (what) {
                case 1026:
                    fragment = PYMallProductDetailFragment.newInstance(bundle);
                    break;
                case 1281:
                    fragment = PYMyPrizeChooseFragment.newInstance(bundle);
                    break;
                case 921:
                    fragment = PYQRCodeFragment.newInstance(bundle);
                    break;
                case 21:
                    fragment = PYNetShopManagerDetailFragment.newInstance(bundle);
                    break;
            }
            // A code with no case here, including one handled only by the activity with a bar,
            // leaves the container empty.
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            }
        }
    }

}
