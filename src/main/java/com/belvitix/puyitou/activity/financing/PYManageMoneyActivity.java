/*
 * Hosts the money-management screen by inflating its layout, requesting the home banners, and
 * placing a PYManageMoneyHomeFragment with its status view hidden into the container. When the
 * banner request succeeds, the list is stored and a Ledger event is posted on the default
 * EventBus. refreshUserInfo returns that stored list. The refresh-state and network callbacks do
 * nothing.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import android.view.View;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.holder.Ledger;
import com.belvitix.puyitou.model.Banner;
import com.belvitix.puyitou.net.http.RequestFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PYManageMoneyActivity extends BaseBindActivity {

    /**
     * Stays null until the banner request succeeds, so refreshUserInfo can return null.
     */
    private ArrayList<Banner> banners;

    public ArrayList<Banner> refreshUserInfo() {
        return banners;
    }

    private void setBanners(ArrayList<Banner> banners) {
        this.banners = banners;
        // Posted after the field is set, so anything handling the Ledger event already sees the
        // new list through refreshUserInfo.
        EventBus.getDefault().post(new Ledger());
    }

    @Override
    public void onRefreshStateChanged(boolean isRefreshOn) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_managemoney;
    }

    @Override
    protected void initViews(View view) {
        // The request is queued before the fragment is added, and nothing orders the two, so the
        // banners may arrive before or after the fragment attaches.
        executeRequest(RequestFactory.getInstance().getHomeBanners(new ErrorCallback<ArrayList<Banner>>() {
            @Override
            public void onSuccess(ArrayList<Banner> banners) {
                setBanners(banners);
            }
        }));
        // Passing false makes the fragment set its status view to GONE.
        PYManageMoneyHomeFragment homeFragment = PYManageMoneyHomeFragment.newInstance(false);
        getSupportFragmentManager().beginTransaction().add(R.id.container, homeFragment).commit();
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkLost() {

    }
}
