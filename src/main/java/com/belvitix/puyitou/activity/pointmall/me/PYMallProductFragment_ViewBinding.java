/*
 * Wires a PYMallProductFragment to its layout: the constructor stores the points label, the two
 * tab labels and indicators and the product grid on the fragment. It also sends clicks on the
 * points area, the exchange record area and both tabs to the fragment's onClick, which tells them
 * apart by view id. unbind nulls those fields and removes the four listeners; it works once per
 * binding and must follow the constructor.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYMallProductFragment_ViewBinding implements Unbinder {
  private PYMallProductFragment target;

  /**
   * The four click views are kept so unbind can remove their listeners after the fragment fields
   * are cleared.
   */
  private View flPointView;

  private View flExchangeRecordView;

  private View rlCouponsView;

  private View rlServiceView;

  @UiThread
  public PYMallProductFragment_ViewBinding(final PYMallProductFragment target, View source) {
    this.target = target;

    View view;
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
    target.mIvCouponsTab = Utils.findRequiredViewAsType(source, R.id.iv_coupons_tab, "field 'mIvCouponsTab'", ImageView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
    target.mIvServiceTab = Utils.findRequiredViewAsType(source, R.id.iv_service_tab, "field 'mIvServiceTab'", ImageView.class);
    target.mLrvList = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'mLrvList'", LoadMoreRecycleView.class);
    // Click-only views are found without a type check, since no field holds them.
    view = Utils.findRequiredView(source, R.id.fl_point, "method 'onClick'");
    flPointView = view;
    // Each debouncing listener drops clicks until the current main-thread pass has finished, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_exchange_record, "method 'onClick'");
    flExchangeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupons, "method 'onClick'");
    rlCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    rlServiceView = view;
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
    PYMallProductFragment target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPoint = null;
    target.mTvCoupons = null;
    target.mIvCouponsTab = null;
    target.mTvService = null;
    target.mIvServiceTab = null;
    target.mLrvList = null;

    // Detaching the listeners drops their captured reference to the fragment.
    flPointView.setOnClickListener(null);
    flPointView = null;
    flExchangeRecordView.setOnClickListener(null);
    flExchangeRecordView = null;
    rlCouponsView.setOnClickListener(null);
    rlCouponsView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
  }
}
