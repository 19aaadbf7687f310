/*
 * Hosts PYAutoHomeFragment as the only content of the activity_normal layout's container.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYAutoHomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // On recreation the fragment manager restores the fragment already added, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, PYAutoHomeFragment.newInstance())
                    .commit();
        }
    }
}
