/*
 * Connects the fragment's view fields to its layout and routes clicks on seven views to the
 * fragment's single onClick, then undoes both in unbind. Each required lookup fails with the given
 * description if the id is missing from the layout. Views that carry a listener are kept in their
 * own fields so unbind can detach their listeners. unbind works once; a second call finds target
 * cleared and throws.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYMyFundDetailFragment_ViewBinding implements Unbinder {
    
    /**
     * Set in the constructor and cleared in unbind; a null value is how a repeated unbind is
     * detected.
     */
    private PYMyFundDetailFragment target;
    /**
     * Views holding a click listener are kept so unbind can remove the listeners after the
     * fragment's own fields are nulled.
     */
    private View redeemView;
    private View purchaseView;
    private View aipView;
    private View closeView;
    private View detailView;
    private View tradeRecordView;
    private View dividendWayView;
    
    @UiThread
    public PYMyFundDetailFragment_ViewBinding(final PYMyFundDetailFragment target, View source) {
        this.target = target;
        // Each lookup finds the view and casts it in one step; the string names the field in the
        // error raised when the view is absent.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tvAvl = Utils.findRequiredViewAsType(source, R.id.tv_avl, "field 'tvAvl'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvNetValue = Utils.findRequiredViewAsType(source, R.id.tv_net_value, "field 'tvNetValue'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvDistribute = Utils.findRequiredViewAsType(source, R.id.tv_distribute, "field 'tvDistribute'", TextView.class);
        // The button is both a field and a click target, so it is found once, cast into the field
        // and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'btnRedeem' and method 'onClick'");
        target.btnRedeem = Utils.castView(view, R.id.btn_redeem, "field 'btnRedeem'", Button.class);
        redeemView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has run
        // once after the last one, so a double tap cannot start the same flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_purchase, "field 'btnPurchase' and method 'onClick'");
        target.btnPurchase = Utils.castView(view, R.id.btn_purchase, "field 'btnPurchase'", Button.class);
        purchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_aip, "field 'btnAip' and method 'onClick'");
        target.btnAip = Utils.castView(view, R.id.btn_aip, "field 'btnAip'", Button.class);
        aipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The close, detail, trade-record and dividend-way views have no field in the fragment;
        // they are looked up only to attach the listener.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_trade_record, "method 'onClick'");
        tradeRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fenhong_way, "method 'onClick'");
        dividendWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking a local copy lets the field be cleared first, so any later unbind sees null and
        // throws.
        PYMyFundDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.tvYesterdayIncome = null;
        target.tvAmount = null;
        target.tvCard = null;
        target.tvShare = null;
        target.tvAvl = null;
        target.tvIncome = null;
        target.tvNetValue = null;
        target.tvDate = null;
        target.tvDistribute = null;
        target.btnRedeem = null;
        target.btnPurchase = null;
        target.btnAip = null;
        // Removing the listeners stops the saved views from holding on to the fragment after
        // unbind.
        redeemView.setOnClickListener(null);
        redeemView = null;
        purchaseView.setOnClickListener(null);
        purchaseView = null;
        aipView.setOnClickListener(null);
        aipView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        detailView.setOnClickListener(null);
        detailView = null;
        tradeRecordView.setOnClickListener(null);
        tradeRecordView = null;
        dividendWayView.setOnClickListener(null);
        dividendWayView = null;
    }
}
