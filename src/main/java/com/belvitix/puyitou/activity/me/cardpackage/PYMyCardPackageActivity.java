/*
 * Shows a two-tab coupon screen. A FragmentTabManager swaps PYMyCardPackageListFragment (key
 * "use") and PYCardHistoryListFragment (key "history") inside R.id.container. The list fragment
 * calls back into this activity through CouponActionListener, which opens PYInvestActivity or a
 * web page. The tabs must be registered in onCreate before any tab is selected or saved state is
 * restored. The intent's user id and name extras are passed on to the list tab as its arguments.
 */
package com.belvitix.puyitou.activity.me.cardpackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYInvestActivity;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.bankcard.PYCardHistoryListFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.FragmentTabManager;
import com.belvitix.puyitou.model.Coupon;
import com.belvitix.puyitou.net.http.ServerUrls;

/**
 * 描述:我的卡包界面
 */

public class PYMyCardPackageActivity extends BaseActivity implements View.OnClickListener, PYMyCardPackageListFragment.CouponActionListener {
    private static final String TAG = "PYMyCardPackageActivity";

    /**
     * Assigned in onLoginSuccess, which onCreate calls before anything else uses it; selectTab,
     * saveState and restoreState all need it to be set.
     */
    private FragmentTabManager tabManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_package);

        // Registers the tabs, so it must run before selectTab here and before
        // onRestoreInstanceState hands saved state to the manager.
        onLoginSuccess();

        // On recreation the previously shown tab comes back through onRestoreInstanceState, so the
        // "use" tab is forced only on a fresh start.
        if (savedInstanceState == null) {
            selectTab("use");
        }
    }

    /**
     * Binds each tab key to its button. The keys "use" and "history" are the names selectTab and
     * the saved state refer to. Only the list tab gets arguments; the history tab gets null.
     */
    private void onLoginSuccess() {
        Button unuseTab = (Button) findViewById(R.id.btn_tab_unused);
        Button historyTab = (Button) findViewById(R.id.btn_tab_history);

        tabManager = new FragmentTabManager(this, getSupportFragmentManager(), R.id.container);
        tabManager.addTab("use", PYMyCardPackageListFragment.class, createTabArguments(), unuseTab, null);
        tabManager.addTab("history", PYCardHistoryListFragment.class, null, historyTab, null);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    /**
     * Extras that are absent become null values in the bundle. The list fragment reads a missing
     * id or name as sharing for the current user.
     */
    private Bundle createTabArguments() {
        if (getIntent() == null) {
            return null;
        }

        Bundle args = new Bundle();
        args.putString("arg_user_id", getIntent().getStringExtra("arg_user_id"));
        args.putString("arg_user_name", getIntent().getStringExtra("arg_user_name"));
        return args;
    }

    private void selectTab(String index) {
        tabManager.setCurrentTab(index);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        tabManager.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tabManager.restoreState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null guard keeps onDestroy from failing if tabManager was never assigned.
        if (tabManager != null) {
            tabManager.reset();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Card type 2 maps to invest type 3, and any other card type maps to 0. For example, card type
     * 4 launches with type 0 and couponsType 4. couponsType always carries the raw card type.
     */
    @Override
    public void onInvestClick(Coupon coupon) {
        Intent intent;
        intent = new Intent(this, PYInvestActivity.class);
        intent.putExtra("type", coupon.getCardType() == 2 ? 3 : 0);
        intent.putExtra("couponsType", coupon.getCardType());
        startActivity(intent);
    }

    /**
     * Same launch as the other invest callbacks, but with a fixed invest type 6.
     */
    @Override
    public void onVoucherInvestClick(Coupon coupon) {
        Intent intent;
        intent = new Intent(this, PYInvestActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("couponsType", coupon.getCardType());
        startActivity(intent);
    }

    /**
     * Fixed invest type 1, with the raw card type as couponsType.
     */
    @Override
    public void onPsInvestClick(Coupon coupon) {
        Intent intent;
        intent = new Intent(this, PYInvestActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("couponsType", coupon.getCardType());
        startActivity(intent);
    }

    /**
     * Fixed invest type 2, with the raw card type as couponsType.
     */
    @Override
    public void onZrInvestClick(Coupon coupon) {
        Intent intent;
        intent = new Intent(this, PYInvestActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("couponsType", coupon.getCardType());
        startActivity(intent);
    }

    /**
     * Fills the server's remark-page format string with the coupon id and opens it in the web
     * view.
     */
    @Override
    public void onDetailClick(Coupon coupon) {
        PYWebViewLauncher
                .from(this)
                .url(String.format(ServerUrls.getCouponRemarkPageFormat(), coupon.getID()))
                .requestCode(-1)
                .start();
    }
}
