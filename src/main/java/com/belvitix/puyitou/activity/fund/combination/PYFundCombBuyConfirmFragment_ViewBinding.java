/*
 * Connects the confirmation fragment's annotated fields and click methods to its layout and
 * removes those connections again. The constructor looks up each required view by id and casts it
 * into the fragment's fields. It also gives Cancel and OK debounced listeners that call back() and
 * buy(). unbind nulls all of these fields and listeners.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundCombBuyConfirmFragment_ViewBinding implements Unbinder {
    private PYFundCombBuyConfirmFragment target;

    private View cancelView;
    private View okView;

    @UiThread
    public PYFundCombBuyConfirmFragment_ViewBinding(final PYFundCombBuyConfirmFragment target, View source) {
        this.target = target;

        target.mFundCombName = Utils.findRequiredViewAsType(source, R.id.tv_fund_comb_name, "field 'mFundCombName'", TextView.class);
        target.mLlFundPlanGroup = Utils.findRequiredViewAsType(source, R.id.ll_fund_plan_group, "field 'mLlFundPlanGroup'", LinearLayout.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvServiceCharg = Utils.findRequiredViewAsType(source, R.id.tv_service_charg, "field 'mTvServiceCharg'", TextView.class);
        // The button view is kept in a field so that unbind can detach its listener later.
        cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'back'");
        target.mBtnCancel = Utils.castView(cancelView, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
        // DebouncingOnClickListener filters rapid repeated taps, so a fast double tap on OK does
        // not open two password dialogs.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        okView = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'buy'");
        target.mBtnOk = Utils.castView(okView, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buy();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PYFundCombBuyConfirmFragment target = this.target;
        // The target is cleared first, so a second unbind throws instead of running with null
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFundCombName = null;
        target.mLlFundPlanGroup = null;
        target.mTvAmount = null;
        target.mTvServiceCharg = null;
        target.mBtnCancel = null;
        target.mBtnOk = null;
        target.mProgressBar = null;

        // Detaching the listeners stops the buttons from calling into the fragment after
        // unbinding.
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
