/*
 * Connects a PYMallProductDetailFragment to its inflated layout: the constructor looks up each
 * view by id in source, casts it to the field's type and stores it on the fragment, and wires the
 * exchange button so a click calls onViewClicked. unbind reverses this by nulling every bound
 * field and detaching the button listener, and it may run only once per binding. The constructor
 * runs on the UI thread with a view tree that must contain every id used here.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.NumberPicker;
import com.belvitix.ui.widget.banner.PYBanner;

public class PYMallProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private PYMallProductDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener from the exchange button after the
   * fragment's own field is cleared.
   */
  private View btnExchangeView;

  @UiThread
  public PYMallProductDetailFragment_ViewBinding(final PYMallProductDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has another type, so a layout change shows up here rather than as a null field later.
    target.mPYBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'mPYBanner'", PYBanner.class);
    target.mTvExchangePeople = Utils.findRequiredViewAsType(source, R.id.tv_exchange_people, "field 'mTvExchangePeople'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mNpAmount = Utils.findRequiredViewAsType(source, R.id.np_amount, "field 'mNpAmount'", NumberPicker.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvRestAmount = Utils.findRequiredViewAsType(source, R.id.tv_rest_amount, "field 'mTvRestAmount'", TextView.class);
    target.mTvCostPoint = Utils.findRequiredViewAsType(source, R.id.tv_cost_point, "field 'mTvCostPoint'", TextView.class);
    target.mTvOriginalPoint = Utils.findRequiredViewAsType(source, R.id.tv_original_point, "field 'mTvOriginalPoint'", TextView.class);
    target.mTvAvailablePoint = Utils.findRequiredViewAsType(source, R.id.tv_available_point, "field 'mTvAvailablePoint'", TextView.class);
    target.mTvPointRule = Utils.findRequiredViewAsType(source, R.id.tv_point_rule, "field 'mTvPointRule'", TextView.class);
    // The button is looked up once as a plain View and then cast for the field, so the same view
    // gets both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'mBtnExchange' and method 'onViewClicked'");
    target.mBtnExchange = Utils.castView(view, R.id.btn_exchange, "field 'mBtnExchange'", Button.class);
    btnExchangeView = view;
    // The debouncing listener drops further clicks until the current main-thread pass has
    // finished, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mViewChargePhone = Utils.findRequiredView(source, R.id.rl_charge_phone, "field 'mViewChargePhone'");
    target.mCetChargePhone = Utils.findRequiredViewAsType(source, R.id.cet_charge_phone, "field 'mCetChargePhone'", ClearableEditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMallProductDetailFragment target = this.target;
    // A second call throws instead of succeeding silently, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPYBanner = null;
    target.mTvExchangePeople = null;
    target.mTvProductName = null;
    target.mNpAmount = null;
    target.mTvAmount = null;
    target.mTvRestAmount = null;
    target.mTvCostPoint = null;
    target.mTvOriginalPoint = null;
    target.mTvAvailablePoint = null;
    target.mTvPointRule = null;
    target.mBtnExchange = null;
    target.mViewChargePhone = null;
    target.mCetChargePhone = null;
    target.mScrollView = null;

    // Removing the listener drops the view's hold on the anonymous class, which captured the
    // fragment.
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
  }
}
