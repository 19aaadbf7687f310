/*
 * Binds PYAutoHomeFragment to its layout in the ButterKnife way. The constructor looks up each
 * required view by id, stores it in the fragment's fields with the expected type, and routes the
 * back button and the record view to the fragment's onClick. unbind clears those fields and
 * listeners, and may be called only once.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYAutoHomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind be detected.
     */
    private PYAutoHomeFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View btnBackView;
    private View tvCheckRecordView;

    @UiThread
    public PYAutoHomeFragment_ViewBinding(final PYAutoHomeFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the view is missing or of
        // another type, so a layout change fails at bind time.
        target.tvAutoInvestIntro = Utils.findRequiredViewAsType(source, R.id.tv_auto_invest_intro, "field 'tvAutoInvestIntro'", TextView.class);
        target.scAutoInvest = Utils.findRequiredViewAsType(source, R.id.sc_auto_invest, "field 'scAutoInvest'", SwitchCompat.class);
        target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductState = Utils.findRequiredViewAsType(source, R.id.tv_product_state, "field 'tvProductState'", TextView.class);
        target.tvAnnualRate = Utils.findRequiredViewAsType(source, R.id.tv_expected_annual_rate, "field 'tvAnnualRate'", TextView.class);
        target.tvReservedMoney = Utils.findRequiredViewAsType(source, R.id.tv_reserved_money, "field 'tvReservedMoney'", TextView.class);
        target.tvQueueState = Utils.findRequiredViewAsType(source, R.id.tv_queue_state, "field 'tvQueueState'", TextView.class);
        target.mTvAutoInvestProtocol = Utils.findRequiredViewAsType(source, R.id.tv_auto_invest_protocol, "field 'mTvAutoInvestProtocol'", TextView.class);
        target.tvUsedHb = Utils.findRequiredViewAsType(source, R.id.tv_used_hb, "field 'tvUsedHb'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBackView = view;
        // The debouncing listener ignores rapid repeat taps. Both views call the same onClick,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickViewView) {
                target.onClick(clickViewView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_check_record, "method 'onClick'");
        tvCheckRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickViewView) {
                target.onClick(clickViewView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PYAutoHomeFragment target = this.target;
        // Calling unbind twice is an error rather than a silent no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAutoInvestIntro = null;
        target.scAutoInvest = null;
        target.llProduct = null;
        target.tvProductName = null;
        target.tvProductState = null;
        target.tvAnnualRate = null;
        target.tvReservedMoney = null;
        target.tvQueueState = null;
        target.mTvAutoInvestProtocol = null;
        target.tvUsedHb = null;

        // Removing the listeners drops the views' references to the fragment, which the anonymous
        // listeners capture.
        btnBackView.setOnClickListener(null);
        btnBackView = null;

        tvCheckRecordView.setOnClickListener(null);
        tvCheckRecordView = null;
    }

}
