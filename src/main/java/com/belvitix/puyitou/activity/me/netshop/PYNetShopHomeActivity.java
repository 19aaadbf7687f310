/*
 * Hosts four netshop tabs, home, income, customer and center, in one container and switches them
 * through FragmentTabManager by string tag. A tab is chosen on first creation, by a "tab" extra on
 * a new intent, or by an EventMessage from EventBus, which also records a selected index that
 * others can read. The manager's state and current tag are written on save and handed back on
 * restore. On destroy the manager is reset and the EventBus subscription is ended.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.api.manager.FragmentTabManager;
import com.belvitix.puyitou.holder.EventMessage;

import org.greenrobot.eventbus.Subscribe;

public class PYNetShopHomeActivity extends BaseActivity {
    private FragmentTabManager tabManager;
    /**
     * Holds -1 until an EventMessage arrives; after that it is the index from the last event or
     * the last setSelectedIndex call.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_netshop_home);
        EventBusUtils.register(this);

        initTabs();
        // Only a fresh start picks the home tab; after recreation the saved manager state is
        // handed back in onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            showTab("home");
        }
    }

    private void initTabs() {
        View home = findViewById(R.id.fl_home);
        View income = findViewById(R.id.fl_income);
        View customer = findViewById(R.id.fl_customer);
        View center = findViewById(R.id.fl_center);

        // Each tag is tied to a fragment class and to one of the views found above; these tags are
        // the strings that showTab, intents and events must use.
        tabManager = new FragmentTabManager(this, getSupportFragmentManager(), R.id.container);
        tabManager.setAnimateTabs(true);
        tabManager.addTab("home", PYNetShopHomeFragment.class, null, home, null);
        tabManager.addTab("income", PYNetShopTotalIncomeFragment.class, null, income, null);
        tabManager.addTab("customer", PYNetShopCustomerManagerFragment.class, null, customer, null);
        tabManager.addTab("center", PYNetShopManagerFragment.class, null, center, null);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);

        String tab = intent.getStringExtra("tab");
        // An intent without a tab extra leaves the current tab shown.
        if (!TextUtils.isEmpty(tab)) {
            showTab(tab);
        }
    }

    private void showTab(String tag) {
        tabManager.setCurrentTab(tag);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        tabManager.saveState(outState);
        String tag = tabManager.getCurrentTag();
        outState.putString("tab", tag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.getString("tab");
        tabManager.restoreState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tabManager != null) {
            tabManager.reset();
        }
        // Matches the register in onCreate so the destroyed activity stops receiving events.
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage m) {
        selectedIndex = m.getIndex();
        String tab = m.getTab();
        // A tab that is already current is not selected again, but the event's index is still
        // recorded.
        if (!tab.equals(tabManager.getCurrentTag())) {
            showTab(tab);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
