/*
 * Binds the eight text views of PYFundBuySuccessFragment to its fields and sends clicks on
 * btn_back and btn_check to its onClick. The constructor must run on the UI thread, and unbind
 * clears the fields and listeners exactly once.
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

public class PYFundBuySuccessFragment_ViewBinding implements Unbinder {
  private PYFundBuySuccessFragment target;

  /**
   * Neither button has a field on the fragment, so these references exist only so unbind can
   * detach their listeners.
   */
  private View backView;

  private View checkView;

  @UiThread
  public PYFundBuySuccessFragment_ViewBinding(final PYFundBuySuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFundNameCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_name_code, "field 'tvFundNameCode'", TextView.class);
    target.tvApplyNo = Utils.findRequiredViewAsType(source, R.id.tv_apply_no, "field 'tvApplyNo'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvChargeType = Utils.findRequiredViewAsType(source, R.id.tv_charge_type, "field 'tvChargeType'", TextView.class);
    target.tvUseCard = Utils.findRequiredViewAsType(source, R.id.tv_use_card, "field 'tvUseCard'", TextView.class);
    target.tvTakeEffect = Utils.findRequiredViewAsType(source, R.id.tv_take_effect, "field 'tvTakeEffect'", TextView.class);
    // Both buttons share one debounced handler, and onClick then switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClick'");
    checkView = view;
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
    PYFundBuySuccessFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFundNameCode = null;
    target.tvApplyNo = null;
    target.tvAmount = null;
    target.tvCommission = null;
    target.tvChargeType = null;
    target.tvUseCard = null;
    target.tvTakeEffect = null;

    // Removing the listeners releases their references to the fragment, which they hold through
    // the final constructor parameter.
    backView.setOnClickListener(null);
    backView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
