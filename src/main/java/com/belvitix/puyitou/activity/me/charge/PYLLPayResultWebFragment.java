/*
 * Shows a payment-result web page on top of PYWebViewFragment, which receives a URL and an
 * optional map through its arguments. The system back press and the back button both lead to
 * back(), and handleBackPress returns true so the press counts as consumed.
 */
package com.belvitix.puyitou.activity.me.charge;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.web.PYWebViewFragment;

import java.util.HashMap;

/**
 * 连连支付结果
 */
public class PYLLPayResultWebFragment extends PYWebViewFragment {
    /**
     * Stores only the URL; callers that need to pass a map use the other factory.
     */
    public static PYLLPayResultWebFragment newInstance(String url) {
        PYLLPayResultWebFragment instance = new PYLLPayResultWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        instance.setArguments(args);
        return instance;
    }

    public static PYLLPayResultWebFragment newInstance(String url, HashMap<String, String> map) {
        PYLLPayResultWebFragment instance = new PYLLPayResultWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        // A null map is left out of the arguments instead of being stored as null.
        if (map != null) {
            args.putSerializable("map", map);
        }
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view_with_state_bar;
    }

    @Override
    public boolean handleBackPress() {
        // Returning true in every case means the press never reaches default handling; back()
        // decides what happens.
        back();
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_back:
                back();
                break;
        }
    }

    @Override
    public void back() {
        super.back();
    }

    @Override
    protected String getPageName() {
        return  "连连支付结果";
    }
}
