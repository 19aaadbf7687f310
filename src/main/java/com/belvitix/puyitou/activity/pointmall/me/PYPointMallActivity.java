/*
 * Opens the point mall screen. It places a PYPointMallFragment, created with newInstance(true),
 * directly in the activity's content container and uses no layout of its own.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.explore.PYPointMallFragment;

public class PYPointMallActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PYPointMallActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the activity is recreated, the fragment manager restores the earlier fragment;
        // this check keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            PYPointMallFragment fTar = PYPointMallFragment.newInstance(true);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fTar).commit();
        }
    }
}
