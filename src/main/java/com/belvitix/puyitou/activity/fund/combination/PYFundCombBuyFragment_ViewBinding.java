/*
 * Connects the fragment's view fields to views in the inflated layout. It routes clicks on the
 * bank row to selectCard and clicks on the confirm button to checkAmount. The constructor fills
 * every field once, and unbind reverses this by clearing the fields and the two click listeners
 * and dropping the target.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYFundCombBuyFragment_ViewBinding implements Unbinder {
    private PYFundCombBuyFragment target;

    /**
     * These are kept only so unbind can remove the two click listeners.
     */
    private View view7f090205;
    private View view7f090055;

    @UiThread
    public PYFundCombBuyFragment_ViewBinding(final PYFundCombBuyFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has the wrong type, so a layout change fails
        // here rather than at first use.
        target.mIvBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
        target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
        target.mTvCardLimit = Utils.findRequiredViewAsType(source, R.id.tv_card_limit, "field 'mTvCardLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bank, "field 'mLlBank' and method 'selectCard'");
        target.mLlBank = Utils.castView(view, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
        view7f090205 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap runs selectCard once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCard();
            }
        });
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mEdAmount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'mEdAmount'", ClearableEditText.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mTvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mTvErrorTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'checkAmount'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        view7f090055 = view;
        // Same debounced routing for the confirm button, so one tap opens one check dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkAmount();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PYFundCombBuyFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBank = null;
        target.mTvBank = null;
        target.mTvCardLimit = null;
        target.mLlBank = null;
        target.mTvAmount = null;
        target.mEdAmount = null;
        target.mTvTip = null;
        target.mTvErrorTip = null;
        target.mBtnConfirm = null;
        target.mProgressBar = null;

        // Removing the listeners drops their references to the fragment after unbind.
        view7f090205.setOnClickListener(null);
        view7f090205 = null;
        view7f090055.setOnClickListener(null);
        view7f090055 = null;
    }
}
