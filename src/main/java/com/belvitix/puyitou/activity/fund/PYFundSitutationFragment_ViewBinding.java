/*
 * View binding for PYFundSitutationFragment. The constructor assigns the title and list views,
 * failing if either is missing, and wires the back button to target.back(). unbind nulls those
 * fields and removes the listener.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundSitutationFragment_ViewBinding implements Unbinder {
    private PYFundSitutationFragment target;

    private View backView;

    @UiThread
    public PYFundSitutationFragment_ViewBinding(final PYFundSitutationFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_fund_situtation_title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fund_situtation_content, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        backView = view;
        // The debouncing listener drops rapid repeat taps before they reach back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PYFundSitutationFragment target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
