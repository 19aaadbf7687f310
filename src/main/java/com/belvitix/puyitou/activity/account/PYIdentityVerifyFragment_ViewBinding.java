/*
 * Connects PYIdentityVerifyFragment to its inflated layout, ButterKnife-style. The constructor
 * looks up each annotated view by id, stores it in the fragment's fields, and wires the back
 * button to the fragment's onClick. unbind later nulls those fields and removes the listener. A
 * required view missing from the layout makes the lookup throw, so the layout must contain every
 * id listed.
 */
package com.belvitix.puyitou.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class PYIdentityVerifyFragment_ViewBinding implements Unbinder {
  private PYIdentityVerifyFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View backButtonView;

  @UiThread
  public PYIdentityVerifyFragment_ViewBinding(final PYIdentityVerifyFragment target, View source) {
    this.target = target;

    // smsCodeButton has no binding here; the fragment creates it in code.
    target.btnPhone = Utils.findRequiredViewAsType(source, R.id.btn_tab_phone, "field 'btnPhone'", Button.class);
    target.btnCard = Utils.findRequiredViewAsType(source, R.id.btn_tab_card, "field 'btnCard'", Button.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.ll_verify_phone, "field 'viewPhone'");
    target.viewCard = Utils.findRequiredView(source, R.id.rl_verify_card, "field 'viewCard'");
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearableEditText.class);
    target.cetSmsCode = Utils.findRequiredViewAsType(source, R.id.cet_sms_code, "field 'cetSmsCode'", ClearableEditText.class);
    target.cetTradePwd = Utils.findRequiredViewAsType(source, R.id.cet_trade_pwd, "field 'cetTradePwd'", ClearableEditText.class);
    target.cetCard = Utils.findRequiredViewAsType(source, R.id.cet_card, "field 'cetCard'", ClearableEditText.class);
    target.cetTradePwd2 = Utils.findRequiredViewAsType(source, R.id.cet_trade_pwd2, "field 'cetTradePwd2'", ClearableEditText.class);
    target.getPhoneCodeView = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'getPhoneCodeView'", GetPhoneCodeView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButtonView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been processed.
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
    PYIdentityVerifyFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.btnPhone = null;
    target.btnCard = null;
    target.viewPhone = null;
    target.viewCard = null;
    target.cetPhone = null;
    target.cetSmsCode = null;
    target.cetTradePwd = null;
    target.cetCard = null;
    target.cetTradePwd2 = null;
    target.getPhoneCodeView = null;
    target.btnSubmit = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
