/*
 * Hosts the fund "me" screen and turns the callbacks of the fragments it listens to into
 * navigation: each click or selection callback builds the matching fragment and pushes it with
 * showFragmentWithAnim. The fragment added under the tag "fund_me" is the shared anchor. Both a
 * successful login and a new intent look it up by that tag and ask it to reload its data, so the
 * tag string must stay identical in all three places.
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.model.FundAipPlan;
import com.belvitix.puyitou.model.FundTradeItem;
import com.belvitix.puyitou.net.http.ServerUrls;

public class PYFundMeActivity extends BaseActivity
        implements PYFundAipDetailFragment.OnModifyListener, PYFundAipPlanFragment.PlanSelectListener, PYFundMeFragment.FundMeListener, PYFundTradeDetailFragment.TradeItemListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);

        // Add the root fragment only on a fresh start; after recreation the fragment manager
        // restores it, and adding again would stack a second "fund_me" fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, PYFundMeFragment.newInstance(), "fund_me").commit();
        }
    }

    @Override
    public void onLoginSuccess() {
        // After login the trade detail screen is pushed first, then the variable is reused for the
        // tag lookup below.
        Fragment fragment = PYFundTradeDetailFragment.newInstance();
        showFragmentWithAnim(fragment);

        // The root fragment may still be in the back stack under the pushed one, so it reloads its
        // data for the now logged-in user.
        fragment = getSupportFragmentManager().findFragmentByTag("fund_me");
        if (fragment != null && fragment instanceof PYFundMeFragment) {
            ((PYFundMeFragment) fragment).refreshData();
        }
    }

    @Override
    public void onQgClick() {
        // The guard's flag picks the target: when enabled the till activity opens, otherwise the
        // guide page opens in the web view.
        if (FundTradeGuard.getInstance().getFundChecksEnabled()) {
            PYFundMyTillActivity.start(this);
        } else {
            PYWebViewLauncher.from(this).url(ServerUrls.getQianguiGuidePageUrl()).requestCode(-1).start();
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // A new intent reuses this activity instead of creating one, so the existing root fragment
        // is refreshed rather than a new one being added.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("fund_me");
        if (fragment != null && fragment instanceof PYFundMeFragment) {
            ((PYFundMeFragment) fragment).refreshData();
        }
    }

    @Override
    public void onSettingClick() {
        Fragment newFragment = PYFundAipPlanFragment.newInstance();
        showFragmentWithAnim(newFragment);
    }

    @Override
    public void onPlanSelected(FundAipPlan plan) {
        Fragment detailFragment = PYFundAipDetailFragment.newInstance(plan);
        showFragmentWithAnim(detailFragment);
    }

    @Override
    public void onModify(FundAipPlan plan) {
        PYFundAipEditFragment fragment = PYFundAipEditFragment.newInstance(plan);
        showFragmentWithAnim(fragment);
    }

    @Override
    public void onTradeItemClick(FundTradeItem item) {
        PYFundTradeItemDetailFragment fragment = PYFundTradeItemDetailFragment.newInstance(item);
        showFragmentWithAnim(fragment);
    }
}
