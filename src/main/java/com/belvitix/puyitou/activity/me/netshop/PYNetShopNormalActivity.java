/*
 * Shows one netshop fragment, chosen by an integer code in the starting intent, inside a container
 * with a back button. start puts the code and an optional bundle into the intent, and onCreate
 * maps the code to a fragment.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;

public class PYNetShopNormalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The "fragment" code picks the page; the bundle is used only by code 16.
     */
    public static void start(Context context, int fragment, Bundle bundle) {
        Intent intent = new Intent(context, PYNetShopNormalActivity.class);
        intent.putExtra("fragment", fragment);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ns_normal);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // On recreation the fragment manager restores the fragment that was already added, so a
        // new one is added only on a fresh start, which avoids stacking duplicates.
        if (savedInstanceState == null) {
            int fragment = getIntent().getIntExtra("fragment", -1);
            Bundle bundle = getIntent().getBundleExtra("bundle");

            BaseFragment targetFragment = null;
            // Code 16 opens income detail with the bundle, 7 the manager tabs, and 4 total income.
            // A missing code reads as -1, and any unknown code adds nothing, leaving the container
            // empty.
            switch (fragment) {
                case 16:
                    targetFragment = PYNetShopIncomeDetailFragment.newInstance(bundle);
                    break;
                case 7:
                    targetFragment = PYNetShopManagerFragment.newInstance();
                    break;
                case 4:
                    targetFragment = PYNetShopTotalIncomeFragment.newInstance();
                    break;
                default:
                    break;
            }

            if (targetFragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, targetFragment).commit();
            }
        }

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The back button simply ends this activity.
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
}
