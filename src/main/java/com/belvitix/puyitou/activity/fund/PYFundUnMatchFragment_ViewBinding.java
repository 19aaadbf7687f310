/*
 * Binds the fragment's RecyclerView and investor-type TextView from the inflated view, and clears
 * both fields again on unbind.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

/**
 * 基金定投不匹配
 */

public class PYFundUnMatchFragment_ViewBinding implements Unbinder {

    private PYFundUnMatchFragment target;

    @UiThread
    public PYFundUnMatchFragment_ViewBinding(PYFundUnMatchFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has the wrong type, and names the
        // field in its message.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mTvInvestType = Utils.findRequiredViewAsType(source, R.id.tv_invest_type, "field 'mTvInvestType'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PYFundUnMatchFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
        target.mTvInvestType = null;
    }

}
