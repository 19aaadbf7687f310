/*
 * Binds the three views PYChargeInputPwdFragment uses by id, and clears them again on unbind.
 */
package com.belvitix.puyitou.activity.me.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;

/**
 * The constructor assigns each field with findRequiredViewAsType, which checks that the view
 * exists and has the expected class. unbind nulls those fields and its own target.
 */
public class PYChargeInputPwdFragment_ViewBinding implements Unbinder {
  private PYChargeInputPwdFragment target;

  @UiThread
  public PYChargeInputPwdFragment_ViewBinding(PYChargeInputPwdFragment target, View source) {
    this.target = target;

    target.cetTradePwd = Utils.findRequiredViewAsType(source, R.id.cet_trade_pwd, "field 'cetTradePwd'", ClearableEditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnSubmit'", Button.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYChargeInputPwdFragment target = this.target;
    // A second unbind finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetTradePwd = null;
    target.btnSubmit = null;
    target.cbAgreement = null;
  }
}
