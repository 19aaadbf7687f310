/*
 * Binds PYRegisterSecondFragment's four view fields to views found by id in the inflated layout,
 * and nulls them again on unbind. findRequiredViewAsType fails if an id is missing or the view has
 * the wrong type, so the layout must contain all four. Unbinding a second time throws
 * IllegalStateException, because target is cleared on the first call.
 */
package com.belvitix.puyitou.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class PYRegisterSecondFragment_ViewBinding implements Unbinder {
  private PYRegisterSecondFragment target;

  @UiThread
  public PYRegisterSecondFragment_ViewBinding(PYRegisterSecondFragment target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearableEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etCode'", ClearableEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.getPhoneCodeView = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'getPhoneCodeView'", GetPhoneCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYRegisterSecondFragment target = this.target;
    // Guards against unbinding twice: target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnNext = null;
    target.getPhoneCodeView = null;
  }
}
