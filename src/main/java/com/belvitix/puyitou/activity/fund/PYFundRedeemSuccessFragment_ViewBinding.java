/*
 * Connects PYFundRedeemSuccessFragment to its inflated layout. The constructor stores three text
 * views into the fragment's fields and routes both buttons to its onClick, and unbind undoes all
 * of it exactly once.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundRedeemSuccessFragment_ViewBinding implements Unbinder {
  private PYFundRedeemSuccessFragment target;

  private View btnBackView;

  private View btnCheckView;

  @UiThread
  public PYFundRedeemSuccessFragment_ViewBinding(final PYFundRedeemSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or has another type, and the quoted text
    // names the field in that error.
    target.tvFundNameCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_name_code, "field 'tvFundNameCode'", TextView.class);
    target.tvChargeType = Utils.findRequiredViewAsType(source, R.id.tv_charge_type, "field 'tvChargeType'", TextView.class);
    target.tvRedeemShare = Utils.findRequiredViewAsType(source, R.id.tv_redeem_share, "field 'tvRedeemShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener swallows repeat taps in quick succession, so a fast double tap
    // cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClick'");
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundRedeemSuccessFragment target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFundNameCode = null;
    target.tvChargeType = null;
    target.tvRedeemShare = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment through
    // target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
  }
}
