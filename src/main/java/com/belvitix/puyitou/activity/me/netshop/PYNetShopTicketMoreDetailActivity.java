/*
 * Hosts two ticket-list fragments, one for used and one for unused tickets, as tabs in one
 * container, and passes both the "tag_time" value from the launching intent. onCreate reads the
 * extra, binds the views, then builds the tab manager and selects the used tab. Saving, restoring
 * and destroying the activity all forward to that manager.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.api.manager.FragmentTabManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PYNetShopTicketMoreDetailActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.btn_tab_used)
    Button mBtnTabUsed;
    @BindView(R.id.btn_tab_unused)
    Button mBtnTabUnused;
    @BindView(R.id.container)
    FrameLayout mContainer;

    private FragmentTabManager tabManager;
    private String tagTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netshop_ticket_more_detail);
        tagTime = getIntent().getStringExtra("tag_time");
        // Binding must come after setContentView so the views exist, and before the tab setup,
        // which hands mBtnTabUsed and mBtnTabUnused to the manager.
        ButterKnife.bind(this);
        onLoginSuccess();
    }

    private void onLoginSuccess() {
        Bundle args = new Bundle();
        // Both tabs receive this same Bundle, so both list fragments see the same tag_time; if the
        // intent has no such extra, the value put here is null.
        args.putString("tag_time", tagTime);
        // The null check stops the tabs from being added a second time if this runs again on the
        // same instance.
        if (tabManager == null) {
            tabManager = new FragmentTabManager(this, getSupportFragmentManager(), R.id.container);
            tabManager.addTab("已使用", PYNetShopTicketUsedListFragment.class, args, mBtnTabUsed, null);
            tabManager.addTab("未使用", PYNetShopTicketUnUsedListFragment.class, args, mBtnTabUnused, null);
        }
        // This tag must equal one of the tags passed to addTab above.
        selectTab("已使用");
    }

    private void selectTab(String tabTag) {
        if (tabManager != null) {
            tabManager.setCurrentTab(tabTag);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabManager != null) {
            tabManager.saveState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (tabManager != null) {
            tabManager.restoreState(savedInstanceState);
        }
    }

    @Override
    @OnClick(R.id.btn_back)
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tabManager != null) {
            // After reset the reference is nulled, so the null checks in the state callbacks skip
            // the manager from then on.
            tabManager.reset();
            tabManager = null;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
    }
}
