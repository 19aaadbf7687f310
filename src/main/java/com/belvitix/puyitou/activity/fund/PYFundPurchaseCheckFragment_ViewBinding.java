/*
 * Connects the purchase confirmation fragment's text views and its two buttons to the inflated
 * layout. The cancel and buy buttons call the fragment's cancel and buy methods through debounced
 * click listeners. The constructor must run on the UI thread with the fragment's root view, and
 * unbind undoes every field and listener exactly once.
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

public class PYFundPurchaseCheckFragment_ViewBinding implements Unbinder {
  private PYFundPurchaseCheckFragment target;

  /**
   * The button views are kept here, apart from the fragment's fields, so that unbind can still
   * detach the listeners after the fragment fields are nulled.
   */
  private View btnCancelView;

  private View btnBuyView;

  @UiThread
  public PYFundPurchaseCheckFragment_ViewBinding(final PYFundPurchaseCheckFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'mTvFundName'", TextView.class);
    target.mTvFundType = Utils.findRequiredViewAsType(source, R.id.tv_fund_type, "field 'mTvFundType'", TextView.class);
    target.mTvFundRiskLevel = Utils.findRequiredViewAsType(source, R.id.tv_fund_risk_level, "field 'mTvFundRiskLevel'", TextView.class);
    target.mTvFundInvestorRisk = Utils.findRequiredViewAsType(source, R.id.tv_fund_investor_risk, "field 'mTvFundInvestorRisk'", TextView.class);
    target.mTvEstimatedFees = Utils.findRequiredViewAsType(source, R.id.tv_estimated_fees, "field 'mTvEstimatedFees'", TextView.class);
    target.mTvChargeMethod = Utils.findRequiredViewAsType(source, R.id.tv_charge_method, "field 'mTvChargeMethod'", TextView.class);
    target.mTvFundInvestTotal = Utils.findRequiredViewAsType(source, R.id.tv_fund_invest_total, "field 'mTvFundInvestTotal'", TextView.class);
    target.mTvFundAmountWords = Utils.findRequiredViewAsType(source, R.id.tv_fund_amount_words, "field 'mTvFundAmountWords'", TextView.class);
    // One lookup serves both the mBtnCancel field and the cancel handler. castView then checks
    // that the view is a Button before the field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'cancel'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled. This stops a double tap from firing cancel or buy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'buy'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundPurchaseCheckFragment target = this.target;
    // Calling unbind again throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFundName = null;
    target.mTvFundType = null;
    target.mTvFundRiskLevel = null;
    target.mTvFundInvestorRisk = null;
    target.mTvEstimatedFees = null;
    target.mTvChargeMethod = null;
    target.mTvFundInvestTotal = null;
    target.mTvFundAmountWords = null;
    target.mBtnCancel = null;
    target.mBtnBuy = null;

    // Detaching the listeners lets the views stop referring to the fragment through the anonymous
    // handlers, which capture target.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
