/*
 * Web fragment for the card-share page, built from a url that it stores in its arguments and
 * reloads once its views are set up. Pull-to-refresh stays wired but reloads nothing, and both the
 * back button and a back press close the hosting activity.
 */
package com.belvitix.puyitou.activity.me.cardpackage;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.web.PYWebViewFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PYShareTicketWebFragment extends PYWebViewFragment {

    @Override
    protected String getPageName() {
        return "卡券分享";
    }

    public static PYShareTicketWebFragment newInstance(String url) {
        PYShareTicketWebFragment fragment = new PYShareTicketWebFragment();
        Bundle args = new Bundle();
        // The url is stored under the key url in the arguments, which survive fragment recreation.
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Ending the refresh at once means a pull only shows and hides the header without
                // reloading the page.
                mPtrFrame.refreshComplete();
            }
        });

        reloadUrl();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the back button is handled here; every other click goes to the parent fragment.
        if (v.getId() == R.id.btn_back) {
            getActivity().finish();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public boolean handleBackPress() {
        // Back always closes the activity here and reports the press as handled by returning true.
        getActivity().finish();
        return true;
    }
}
