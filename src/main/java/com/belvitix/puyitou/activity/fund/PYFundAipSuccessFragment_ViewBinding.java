/*
 * Binds the success fragment's seven text views and its check button to layout ids. It also wires
 * btn_check to gotoCheck and btn_back to goBack through debouncing click listeners. unbind nulls
 * each bound field, removes both listeners and throws if called twice.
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

public class PYFundAipSuccessFragment_ViewBinding implements Unbinder {
  private PYFundAipSuccessFragment target;

  private View btnCheckView;

  /**
   * btn_back has no field in the fragment; this reference lets unbind remove its listener.
   */
  private View btnBackView;

  @UiThread
  public PYFundAipSuccessFragment_ViewBinding(final PYFundAipSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvFundNameCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_name_code, "field 'tvFundNameCode'", TextView.class);
    target.tvApplyNo = Utils.findRequiredViewAsType(source, R.id.tv_apply_no, "field 'tvApplyNo'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPayCycle = Utils.findRequiredViewAsType(source, R.id.tv_pay_cycle, "field 'tvPayCycle'", TextView.class);
    target.tvChargeType = Utils.findRequiredViewAsType(source, R.id.tv_charge_type, "field 'tvChargeType'", TextView.class);
    target.tvUseCard = Utils.findRequiredViewAsType(source, R.id.tv_use_card, "field 'tvUseCard'", TextView.class);
    target.tvTakeEffect = Utils.findRequiredViewAsType(source, R.id.tv_take_effect, "field 'tvTakeEffect'", TextView.class);
    // The same view backs both the btnCheck field and the gotoCheck handler, so it is looked up
    // once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'gotoCheck'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", Button.class);
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundAipSuccessFragment target = this.target;
    // A null target means unbind already ran; the exception stops the listener views from being
    // cleared a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFundNameCode = null;
    target.tvApplyNo = null;
    target.tvAmount = null;
    target.tvPayCycle = null;
    target.tvChargeType = null;
    target.tvUseCard = null;
    target.tvTakeEffect = null;
    target.btnCheck = null;

    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
