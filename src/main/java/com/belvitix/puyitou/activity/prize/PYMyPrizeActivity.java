/*
 * Hosts one prize fragment chosen by the intent's "fragment" int extra and hands it the "bundle"
 * extra as its arguments. The fragment is added only on a fresh start, because on recreation the
 * fragment manager restores the earlier one.
 */
package com.belvitix.puyitou.activity.prize;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PYMyPrizeActivity extends BaseActivity {

    /**
     * SOURCE retention makes these plain compile-time constants whose values must match what
     * callers put in the "fragment" extra.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FragmentType {
        int FRAGMENT_PRIZE_LIST = 0x10;
        int FRAGMENT_PRIZE_DETAIL = 0x11;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // Skipping this on restore avoids stacking a second copy over the fragment the manager
        // already restored.
        if (savedInstanceState == null) {
            int fragmentType = getIntent().getIntExtra("fragment", -1);
            Bundle bundle = getIntent().getBundleExtra("bundle");
            BaseFragment fragment = null;
            switch (fragmentType) {
                case FragmentType.FRAGMENT_PRIZE_LIST:
                    fragment = PYMyPrizeListFragment.newInstance(bundle);
                    break;
                case FragmentType.FRAGMENT_PRIZE_DETAIL:
                    fragment = PYMyPrizeDetailFragment.newInstance(bundle);
                    break;
            }
            // A missing or unknown type, including the default -1, leaves the container empty.
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, fragment).commit();
            }
        }
    }
}
