/*
 * Connects the sixteen views of the purchase-detail layout to the fields of
 * PYBrokerageBuyDetailActivity.ViewHolder. The constructor looks up each view by id under source,
 * checks its type and stores it. A missing or mistyped view fails with an error that includes the
 * description string. No click listeners are attached, so unbind only clears the fields and the
 * target. A second unbind throws.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.textview.PYTextView;
import com.belvitix.ui.widget.textview.button.PYButton;

public class PYBrokerageBuyDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is null after unbind. That null value is what makes a repeated unbind fail.
   */
  private PYBrokerageBuyDetailActivity.ViewHolder target;

  @UiThread
  public PYBrokerageBuyDetailActivity$ViewHolder_ViewBinding(PYBrokerageBuyDetailActivity.ViewHolder target,
      View source) {
    // After this point a lookup failure leaves the holder partly filled, because fields are
    // assigned one at a time in order.
    this.target = target;

    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", PYTextView.class);
    target.mTvProductState = Utils.findRequiredViewAsType(source, R.id.tv_product_state, "field 'mTvProductState'", PYTextView.class);
    target.mTvPurchaseAmount = Utils.findRequiredViewAsType(source, R.id.tv_purchase_amount, "field 'mTvPurchaseAmount'", PYTextView.class);
    target.mTvPurchaseExpectEarn = Utils.findRequiredViewAsType(source, R.id.tv_purchase_expect_earn, "field 'mTvPurchaseExpectEarn'", PYTextView.class);
    // This is the only field bound as a plain TextView. Every other text field requires a
    // PYTextView in the layout.
    target.mTvWarnTips = Utils.findRequiredViewAsType(source, R.id.tv_warn_tips, "field 'mTvWarnTips'", TextView.class);
    target.mTvYearPerformanceBase = Utils.findRequiredViewAsType(source, R.id.tv_year_performance_base, "field 'mTvYearPerformanceBase'", PYTextView.class);
    target.mTvPurchaseTime = Utils.findRequiredViewAsType(source, R.id.tv_purchase_time, "field 'mTvPurchaseTime'", PYTextView.class);
    target.mTvInterestStartTime = Utils.findRequiredViewAsType(source, R.id.tv_interest_start_time, "field 'mTvInterestStartTime'", PYTextView.class);
    target.mTvInterestEndTime = Utils.findRequiredViewAsType(source, R.id.tv_interest_end_time, "field 'mTvInterestEndTime'", PYTextView.class);
    target.mTvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'mTvArriveTime'", PYTextView.class);
    target.mTvArriveWay = Utils.findRequiredViewAsType(source, R.id.tv_arrive_way, "field 'mTvArriveWay'", PYTextView.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", PYTextView.class);
    target.mTvRenewWay = Utils.findRequiredViewAsType(source, R.id.tv_renew_way, "field 'mTvRenewWay'", PYTextView.class);
    target.mTvCheckContract = Utils.findRequiredViewAsType(source, R.id.tv_check_contract, "field 'mTvCheckContract'", PYTextView.class);
    target.mTvCheckProductDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_product_detail, "field 'mTvCheckProductDetail'", PYTextView.class);
    target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", PYButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBrokerageBuyDetailActivity.ViewHolder target = this.target;
    // The null check turns a double unbind into an explicit error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the views be collected while the holder object itself may
    // still be reachable.
    target.mTvProductName = null;
    target.mTvProductState = null;
    target.mTvPurchaseAmount = null;
    target.mTvPurchaseExpectEarn = null;
    target.mTvWarnTips = null;
    target.mTvYearPerformanceBase = null;
    target.mTvPurchaseTime = null;
    target.mTvInterestStartTime = null;
    target.mTvInterestEndTime = null;
    target.mTvArriveTime = null;
    target.mTvArriveWay = null;
    target.mTvPayWay = null;
    target.mTvRenewWay = null;
    target.mTvCheckContract = null;
    target.mTvCheckProductDetail = null;
    target.mBtnBuy = null;
  }
}
