/*
 * Launches and hosts the till screen. The static start helper opens this activity, and onCreate
 * inflates a container layout and places a PYFundMyTillFragment inside it.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

/**
 * 存钱罐
 */

public class PYFundMyTillActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, PYFundMyTillActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // Skipped on recreation, because the fragment manager restores the existing fragment, and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, PYFundMyTillFragment.newInstance())
                    .commit();
        }
    }
}
