/*
 * Hosts the asset manager fragment in a generic container layout. When an intent arrives while the
 * activity already exists, it asks that fragment to reload its assets and rebuild the tabs. It
 * registers with the event bus in onCreate and unregisters in onDestroy, so those two calls must
 * stay paired.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.holder.ClassNameFilter;

public class PYWealthAssetManagerActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PYWealthAssetManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy under the same tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, PYWealthAssetManagerFragment.newInstance(), "PYWealthAssetManager").commit();
        }
        EventBusUtils.register(this);
    }

    @Override
    public void onEvent(ClassNameFilter filter) {
        super.onEvent(filter);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Looks up the fragment by the tag used in onCreate, so the two strings must match.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("PYWealthAssetManager");
        if (fragment != null && fragment instanceof PYWealthAssetManagerFragment) {
            ((PYWealthAssetManagerFragment) fragment).loadAssets(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
