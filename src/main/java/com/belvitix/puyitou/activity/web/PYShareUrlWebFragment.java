/*
 * Shows one link in a web page and lets the user share it with UTM parameters added.
 * createShareFragment packs the url and the needTips flag into the arguments. onGetArguments reads
 * needTips back, and initViews uses it to attach the tips view to the share button.
 * Pull-to-refresh only ends the refresh, and both the back button and the back key close the host
 * activity.
 */
package com.belvitix.puyitou.activity.web;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.api.manager.SettingPreferences;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PYShareUrlWebFragment extends PYWebViewFragment {

    /**
     * Starts false, so only a true needTips argument turns the tip on.
     */
    private boolean needTips = false;

    public static PYShareUrlWebFragment createShareFragment(String url, boolean needTips) {
        PYShareUrlWebFragment fragment = new PYShareUrlWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PYWebViewLauncher.WebViewKey.url, url);
        bundle.putBoolean(PYWebViewLauncher.WebViewKey.needTips, needTips);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        super.onGetArguments(bundle);
        // A missing key reads as false, which is Bundle.getBoolean's default.
        needTips = bundle.getBoolean(PYWebViewLauncher.WebViewKey.needTips);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click goes to VdsAgent first, then the switch acts on it; ids not listed here are
        // ignored.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.btn_share:
                shareUrl(this.url);
                break;
        }
    }

    private void shareUrl(String url) {
        // Only the shared copy gets the tracking parameters; the field this.url keeps the plain
        // link.
        url = GrowingIOUtils.appendUtmParams(url);
        mShareFactory.showShareDialog(getActivity(), null, url, title, null, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mShareButton.setVisibility(View.VISIBLE);
        mShareButton.setOnClickListener(this);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frameLayout) {
                // Ends the refresh at once, so pulling down never reloads the page.
                mPtrFrame.refreshComplete();
            }
        });

        reloadUrl();

        if (needTips) {
            mTipsView.attachToView(mShareButton);
            mTipsView.setOnTapListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // A tap stores false under this key; nothing in this fragment reads the key
                    // back.
                    SettingPreferences.putBoolean("need_show_invite_friends_tips", false);
                }
            });
        }
    }

    @Override
    public boolean handleBackPress() {
        // Back always closes the activity here, whatever page the web view is on.
        getActivity().finish();
        return true;
    }

    @Override
    protected String getPageName() {
        return "链接分享";
    }
}
